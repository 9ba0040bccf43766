/*
 * Gson model of one cart entry, pairing two integer identifiers with a quantity.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

data class SmallCartApi(
    @SerializedName("id") val id: Int,
    @SerializedName("bitrix_id") val bitrixId: Int,
    @SerializedName("quantity") val quantity: Int
)
