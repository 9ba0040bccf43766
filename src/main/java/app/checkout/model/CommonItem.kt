/*
 * Immutable checkout settings; only delivery and configMiles may be null.
 */
package app.checkout.model

data class CommonItem(
    val discountCart: String,
    val delivery: List<DeliveryItem>?,
    val isBonusesDisabled: Boolean,
    val defaultMinPrice: Int,
    val configMiles: ConfigMiles?,
    val showMinSumOrderDelivery: Boolean
)
