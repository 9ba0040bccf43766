/*
 * Gson-mapped banner data: a list of step values and the number of steps already filled.
 */
package ru.telnelio.wine.features.cart.items

import com.google.gson.annotations.SerializedName

data class CartGrowingDiscountBannerItem(
    @SerializedName("steps")
    val steps: List<Int>,
    @SerializedName("fill_steps")
    val fillSteps: Int,
)
