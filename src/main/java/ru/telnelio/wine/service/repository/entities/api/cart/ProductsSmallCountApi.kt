/*
 * Gson model of a cart summary holding a count, optional gift text and a list of per-item entries.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

data class ProductsSmallCountApi(
    @SerializedName("count") val count: Int,
    @SerializedName("get_gift_text") val getGiftText: String?,
    @SerializedName("items") val items: List<SmallCartApi>
)
