/*
 * Holds the result of applying a promocode: couponId is read from the coupon_iblock_id key, and
 * both fields may be null.
 */
package ru.telnelio.wine.service.repository.entities.api.coupon

import com.google.gson.annotations.SerializedName

data class PromocodeApplyApi(
        @SerializedName("coupon_iblock_id")
        val couponId: Int?,
        @SerializedName("snack_text")
        val snackText: String?
)
