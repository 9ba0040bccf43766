/*
 * Gson maps one order entry into this record; order_id and count are non-null Ints, and the other
 * fields are nullable strings.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

data class OrderApi(
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("count") val count: Int,
    @SerializedName("amount") val amount: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("reserve_until") val reserveUntil: String?,
)
