/*
 * Groups checkout prices and point counts as integers, together with related display texts, in one
 * immutable value.
 */
package app.checkout.model

data class PriceItem(
    val basketPrice: Int,
    val orderPrice: Int,
    val discountPrice: Int,
    val availablePoints: Int,
    val availableItemsCount: Int,
    val addPoints: Int,
    val availableToSpend: Int,
    val todayDescription: String,
    val someItemsNotAvailable: String,
    val bonusesPay: String,
    val bonusesAll: String
)
