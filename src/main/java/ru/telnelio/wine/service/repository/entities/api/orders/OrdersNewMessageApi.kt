/*
 * Holds the title and description that Gson reads for an empty order history; either may be null.
 */
package ru.telnelio.wine.service.repository.entities.api.orders

import com.google.gson.annotations.SerializedName

data class OrdersNewMessageApi(
        @SerializedName("empty_history_orders_title") val emptyHistoryOrdersTitle: String?,
        @SerializedName("empty_history_orders_description") val emptyHistoryOrdersDescription: String?
)
