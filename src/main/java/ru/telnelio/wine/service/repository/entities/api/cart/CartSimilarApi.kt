/*
 * Describes one similar product for the cart, mapped from JSON through the @SerializedName keys.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

/**
 * Keys must match exactly, including camelCase discountPricePerUnit beside the snake_case ones;
 * bitrix_id, pack and volume_outsize are non-null primitives, so an absent one reads as 0 or
 * false.
 */
data class CartSimilarApi(
    @SerializedName("bitrix_id")
    val bitrixId: Long,
    @SerializedName("article")
    val article: String?,
    @SerializedName("year")
    val year: String?,
    @SerializedName("volume")
    val volume: String?,
    @SerializedName("country")
    val country: CountryApi?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("old_price")
    val oldPrice: Double?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("picture")
    val picture: String?,
    @SerializedName("pack")
    val pack: Int,
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("diff")
    val diff: Float?,
    @SerializedName("discountPricePerUnit")
    val discountPricePerUnit: Float?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("volume_outsize")
    val volumeOutsize: Boolean
)
