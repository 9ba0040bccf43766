/*
 * Holds a cart gift as Gson reads it from JSON, with each key bound through SerializedName; items
 * nests a list of CartItemApi entries.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

/**
 * Every field except termsAchived is nullable, so callers must check each for absent keys.
 */
data class CartGiftApi(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("terms_achived") val termsAchived: Boolean,
    @SerializedName("items") val items: List<CartItemApi>?,
    @SerializedName("promo_id") val promoId: Long?,
    @SerializedName("gift_bg_img") val giftBgImg: String?,
    @SerializedName("gift_picture") val giftPicture: String?,
)
