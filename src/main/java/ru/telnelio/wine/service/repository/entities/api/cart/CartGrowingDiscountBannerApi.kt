/*
 * Gson fills the banner's steps list and fillSteps count from JSON; either may be null.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

data class CartGrowingDiscountBannerApi(
    @SerializedName("steps") val steps: List<Int>?,
    @SerializedName("fill_steps") val fillSteps: Int?,
)
