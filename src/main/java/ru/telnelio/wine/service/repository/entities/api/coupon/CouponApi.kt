/*
 * Describes one coupon from the API list: banner image, text and title, plus the ids and active
 * flags that tie it to a cart rule and an iblock entry.
 */
package ru.telnelio.wine.service.repository.entities.api.coupon

import com.google.gson.annotations.SerializedName

data class CouponApi(
        @SerializedName("banner_image")
        val bannerImage: String?,
        @SerializedName("banner_text")
        val bannerText: String?,
        @SerializedName("banner_title")
        val bannerTitle: String?,
        @SerializedName("cart_rule")
        val cartRule: Int,
        @SerializedName("coupon_active")
        val couponActive: Boolean,
        @SerializedName("coupon_iblock_active")
        val couponIblockActive: Boolean,
        @SerializedName("coupon_iblock_id")
        val couponIblockId: Int,
        @SerializedName("coupon_id")
        val couponId: Int
)
