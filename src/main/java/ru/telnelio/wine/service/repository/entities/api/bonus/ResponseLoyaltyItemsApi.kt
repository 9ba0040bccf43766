/*
 * Gson-mapped loyalty entry: bonuses and date stay nullable strings, while orderId is a non-null
 * Int.
 */
package ru.telnelio.wine.service.repository.entities.api.bonus

import com.google.gson.annotations.SerializedName

data class ResponseLoyaltyItemsApi(
    @SerializedName("bonuses") val bonuses: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("order_id") val orderId: Int
)
