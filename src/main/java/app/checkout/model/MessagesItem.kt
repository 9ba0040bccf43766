/*
 * Holds a fixed set of checkout display texts as one immutable value. Each of its twenty-six
 * properties is a non-null String with no default, so every text must be supplied when it is
 * built.
 */
package app.checkout.model

/**
 * As a data class, equality, hashCode and copy cover every property, so two instances built from
 * the same strings compare equal.
 */
data class MessagesItem(
    val noBonusesDescriptionTitle: String,
    val noBonusesDescriptionSubtitle: String,
    val bonusesMiles: String,
    val aeroflotMilesPay: String,
    val payForCartOrCash: String,
    val payForCart: String,
    val shopDelivery: String,
    val milesDescription: String,
    val bonusDescription: String,
    val noBonusesForPromo: String,
    val needManagerCallText: String,
    val minPriceForDeliverySubtitle: String,
    val disclaimerEmployee: String,
    val onlyQrStepOne: String,
    val onlyQrStepTwo: String,
    val onlyQrStepThree: String,
    val bonusesTitle: String,
    val bonusesMilesTitle: String,
    val bonusesBottomSheetText: String,
    val bonusesMilesBottomSheetTitle: String,
    val bonusesMilesBottomSheetText: String,
    val noBonusesFixPriceMaxDiscount: String,
    val changeCityTitle: String,
    val changeCityText: String,
    val addProductForDelivery: String,
    val addProductForDeliveryDeeplink: String
)
