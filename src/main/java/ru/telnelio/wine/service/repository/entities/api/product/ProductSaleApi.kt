/*
 * Carries promotion data for a product, decoded by Gson; every field is nullable, so any key
 * absent from the JSON reads as null.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

/**
 * The first seven parameters have no defaults and must be passed when built in code; the
 * bottom-sheet and banner fields may be left out.
 */
data class ProductSaleApi(
    @SerializedName("promo_id")
    val promoId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("shield_type")
    val shieldType: String?,
    @SerializedName("gift_bg_img")
    val giftBgImg: String?,
    @SerializedName("gift_in_cart_picture")
    val giftPicture: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("tooltip_text")
    val tooltipText: String?,
    @SerializedName("image_bottomsheet")
    val imageBottomSheet: String? = null,
    @SerializedName("text_bottomsheet")
    val textBottomSheet: String? = null,
    @SerializedName("growing_discount_banner_text")
    val growingDiscountBannerText: String? = null,
    @SerializedName("is_bottomsheet")
    val isBottomSheet: Boolean? = null
)
