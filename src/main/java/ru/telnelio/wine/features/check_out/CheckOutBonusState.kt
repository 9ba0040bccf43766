/*
 * Works out what the checkout bonus block shows, from bonus points, airline miles, the delivery
 * type and the shop flag. Miles payment applies only to non-express pickup with miles enabled.
 * That flag then decides whether the pay text and the bottom sheet title and text come from miles
 * or from points. The block is hidden when bonuses are off or when neither points nor miles
 * payment apply. It is shown but disabled for pickup from a shop-by-simple store. All derived
 * values are computed in the constructor, so copy() recomputes them.
 */
package ru.telnelio.wine.features.check_out

data class CheckOutBonusState(
    val isBonusesEnabled: Boolean,
    val deliveryState: DeliveryState,
    val isShopBySimple: Boolean,
    val bonusPoints: BonusPoints,
    val bonusMiles: BonusMiles,
    val noBonusesMessage: String,
    val isExpress: Boolean
) {

    /**
     * Express orders and courier or ask-manager delivery never use miles, even if miles are
     * enabled.
     */
    val isMilesPayment = !isExpress && deliveryState == DeliveryState.Pickup && bonusMiles.isEnabled
    val isPickupShopBySimple = deliveryState == DeliveryState.Pickup && isShopBySimple

    /**
     * Example: bonuses on, 0 points, non-express pickup with miles enabled gives isMilesPayment
     * true and so Visible; with isShopBySimple also true the result is Visible(isEnabled = false).
     */
    val bonusBlockVisibility = if (!isBonusesEnabled) {
        BonusBlockVisibility.Hidden
    } else {
        if (!bonusPoints.isEnabled && !isMilesPayment) {
            BonusBlockVisibility.Hidden
        } else {
            BonusBlockVisibility.Visible(
                isEnabled = !isPickupShopBySimple
            )
        }
    }

    /**
     * Hidden has no isEnabled, so the safe cast yields null and the elvis turns it into false.
     */
    val isBonusBlockEnabled = (bonusBlockVisibility as? BonusBlockVisibility.Visible)?.isEnabled
        ?: false

    val bonusesBottomSheetText = when (isMilesPayment) {
        true -> bonusMiles.bonusesMilesBottomSheetText
        else -> bonusPoints.bonusesBottomSheetText
    }

    /**
     * The total always comes from points, even in miles payment mode.
     */
    val bonusesAll = bonusPoints.bonusesAll

    val bonusesBottomSheetTitle = when (isMilesPayment) {
        true -> bonusMiles.bonusesMilesBottomSheetTitle
        else -> bonusPoints.bonusesBottomSheetTitle
    }

    val bonusesPay = when (isMilesPayment) {
        true -> bonusMiles.bonusesMiles
        else -> bonusPoints.bonusesPay
    }

    data class BonusPoints(
        val availablePoints: Int,
        val bonusesPay: String,
        val bonusesAll: String,
        val bonusDescription: String,
        val noBonusDescription: CheckOutBonusState.NoBonusesMessage,
        val bonusesBottomSheetTitle: String,
        val bonusesBottomSheetText: String
    ) {

        /**
         * Only a positive count enables points; zero or a negative count disables them.
         */
        val isEnabled = availablePoints > 0
    }

    sealed class DeliveryState {

        data object Delivery : DeliveryState()
        data object Pickup : DeliveryState()
        data object AskManager : DeliveryState()
    }

    sealed class BonusBlockVisibility {

        data object Hidden : BonusBlockVisibility()
        data class Visible(val isEnabled: Boolean) : BonusBlockVisibility()
    }

    data class NoBonusesMessage(
        val title: String,
        val text: String
    )

    data class BonusMiles(
        val isEnabled: Boolean,
        val bonusesMiles: String,
        val aeroflotMilesPay: String,
        val maxDiscountMiles: String,
        val milesDescription: String,
        val bonusesPay: String,
        val bonusesMilesBottomSheetTitle: String,
        val bonusesMilesBottomSheetText: String
    )
}
