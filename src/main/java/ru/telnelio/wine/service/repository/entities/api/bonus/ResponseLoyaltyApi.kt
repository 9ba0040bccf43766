/*
 * Gson-mapped loyalty response: a total kept as text, plus a nullable list of entries.
 */
package ru.telnelio.wine.service.repository.entities.api.bonus

import com.google.gson.annotations.SerializedName

data class ResponseLoyaltyApi(
    @SerializedName("total") val total: String?,
    @SerializedName("items") val items: List<ResponseLoyaltyItemsApi>?
)
