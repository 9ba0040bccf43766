/*
 * Holds the checkout start-up response as a Gson-mapped data class, where each property is filled
 * from the JSON key in its @SerializedName. Properties can be renamed freely, but the keys must
 * still match the payload. For example, new_messages maps to message and min_sum_order_delivery
 * maps to defaultMinPrice.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties are left null when their key is absent. The four non-null properties have no
 * nullable type and no default value. These are availableItemsCount, isBonusesDisabled,
 * showMinSumOrderDelivery and the non-null Int and Boolean fields. They are read as plain values,
 * so callers do not check them for null.
 */
data class CheckOutInitApi(
    @SerializedName("discount_cart")
    val discountCart: String?,
    @SerializedName("delivery")
    val delivery: List<CheckOutDeliveryApi>?,
    @SerializedName("basket_price")
    val basketPrice: Int?,
    @SerializedName("order_price")
    val orderPrice: Int?,
    @SerializedName("discount_price")
    val   discountPrice: Int?,
    @SerializedName("new_messages")
    val message: CheckOutMessageApi?,
    @SerializedName("config_miles")
    val configMiles: CheckOutConfigMilesApi?,
    @SerializedName("payments")
    val payments: List<CheckOutPaymentsApi>?,
    @SerializedName("available_points")
    val availablePoints: Int?,
    @SerializedName("available_items_count")
    val availableItemsCount: Int,
    @SerializedName("add_points")
    val addPoints: Int?,
    @SerializedName("is_bonuses_disabled")
    val isBonusesDisabled: Boolean,
    @SerializedName("min_sum_order_delivery")
    val defaultMinPrice: Int?,
    @SerializedName("show_min_sum_order_delivery")
    val showMinSumOrderDelivery: Boolean,
    @SerializedName("available_to_spend")
    val availableToSpend: Int?,
    @SerializedName("today_description")
    val todayDescription: String?,
    @SerializedName("some_items_not_available")
    val someItemsNotAvailable: String?,
    @SerializedName("bonuses_pay")
    val bonusesPay: String?,
    @SerializedName("bonuses_all")
    val bonusesAll: String?,

    @SerializedName("items")
    val items: List<CheckOutItemApi>?
)
