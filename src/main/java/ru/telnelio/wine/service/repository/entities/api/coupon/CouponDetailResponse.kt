/*
 * Extends BaseResponse and keeps the CouponDetailApi payload in data, which stays null unless a
 * data object is read.
 */
package ru.telnelio.wine.service.repository.entities.api.coupon

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse

data class CouponDetailResponse(
        @SerializedName("data")
        val data: CouponDetailApi? = null
):BaseResponse()
