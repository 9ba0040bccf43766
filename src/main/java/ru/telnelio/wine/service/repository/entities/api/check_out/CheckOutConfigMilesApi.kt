/*
 * Gson-mapped settings for paying with miles at checkout: an on/off flag, optional caps and rate,
 * and which delivery kinds allow it.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutConfigMilesApi(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("max_discount") val maxDiscount: Int?,
    @SerializedName("max_discount_miles") val maxDiscountMiles: Int?,
    @SerializedName("course") val course: Double?,
    @SerializedName("delivery") val delivery: CheckOutConfigMilesDeliveryApi?
)
