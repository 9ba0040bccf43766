/*
 * Carries the detail view of one coupon: its image, text, title, promocode and terms, along with
 * the same cart rule, coupon ids and active flag found in the list entry; Gson reads each value by
 * its @SerializedName key.
 */
package ru.telnelio.wine.service.repository.entities.api.coupon

import com.google.gson.annotations.SerializedName

data class CouponDetailApi(
        @SerializedName("cart_rule")
        val cartRule: Int,
        @SerializedName("coupon_active")
        val couponActive: Boolean,
        @SerializedName("coupon_iblock_id")
        val couponIblockId: Int,
        @SerializedName("coupon_id")
        val couponId: Int,
        @SerializedName("detail_image")
        val detailImage: String,
        @SerializedName("detail_text")
        val detailText: String,
        @SerializedName("detail_title")
        val detailTitle: String,
        @SerializedName("promocode")
        val promocode: String,
        @SerializedName("terms")
        val terms: String
)
