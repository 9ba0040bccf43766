package loyalty

import ru.telnelio.wine.features.loyalty.info.LoyaltyInfoViewModel

/** Builds the loyalty programme view model for LoyaltyInfoFactory. */
interface LoyaltyInfoComponent {
    fun get(): LoyaltyInfoViewModel
}
