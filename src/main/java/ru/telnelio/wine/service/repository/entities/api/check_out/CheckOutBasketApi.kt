/*
 * Gson model of the checkout basket response: prices, bonus point figures, descriptive texts and
 * an optional list of items.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

/**
 * Only availableItemsCount is non-nullable; every other field may be null, so callers must handle
 * a missing price, point value, text or item list.
 */
data class CheckOutBasketApi(
    @SerializedName("basket_price") val basketPrice: Int?,
    @SerializedName("order_price") val orderPrice: Int?,
    @SerializedName("discount_price") val discountPrice: Int?,
    @SerializedName("available_points") val availablePoints: Int?,
    @SerializedName("available_items_count") val availableItemsCount: Int,
    @SerializedName("add_points") val addPoints: Int?,
    @SerializedName("available_to_spend") val availableToSpend: Int?,
    @SerializedName("today_description") val todayDescription: String?,
    @SerializedName("some_items_not_available") val someItemsNotAvailable: String?,
    @SerializedName("bonuses_pay") val bonusesPay: String?,
    @SerializedName("bonuses_all") val bonusesAll: String?,
    @SerializedName("items") val items: List<CheckOutItemApi>?
)
