/*
 * Wraps an optional orders list and a new-messages block; both default to null in Kotlin
 * constructor calls.
 */
package ru.telnelio.wine.service.repository.entities.api.orders

import com.google.gson.annotations.SerializedName

data class OrderData(
    @SerializedName("orders") val orders: List<OrderApi>? = null,
    @SerializedName("new_messages")val newMessages: OrdersNewMessageApi? = null

)
