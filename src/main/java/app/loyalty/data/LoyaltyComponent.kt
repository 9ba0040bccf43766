package app.loyalty.data

import ru.telnelio.wine.features.loyalty.LoyaltyViewModel

/** Builds the loyalty card view model for LoyaltyFactory. */
interface LoyaltyComponent {
    fun get(arguments: LoyaltyCardArguments): LoyaltyViewModel
}
