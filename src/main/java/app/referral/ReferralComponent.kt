package app.referral

import ru.telnelio.wine.features.profile.referral.ReferralViewModel

/** Builds the referral programme view model for ReferralFactory. */
interface ReferralComponent {
    fun get(): ReferralViewModel
}
