/*
 * Defines the closed set of changes for the referral screen's state, each carrying a single value:
 * a loaded flag, fetched referral data, or an updated count.
 */
package ru.telnelio.wine.features.profile.referral

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.user.referral.UserReferralApi

sealed class ReferralEvent : ContentState {

    data class OnLoaded(val isLoaded: Boolean) : ReferralEvent()

    data class OnDataLoaded(val data: UserReferralApi) : ReferralEvent()

    data class OnUnreadMessagesCountChanged(val count: Int) : ReferralEvent()

    data class OnCountProductChanged(val count: Int) : ReferralEvent()
}
