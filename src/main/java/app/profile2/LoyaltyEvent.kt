/*
 * Profile screen events, all usable as ContentState: start of a card check with registerTime, card
 * and balance results or failures, and ProfileLoaded, whose fields match the inputs of
 * buildProfileItems, except baseUrl, plus a privacyPolicyUrl.
 */
package app.profile2

import app.profile.item.BannerItem
import app.ui.base.ContentState
import app.user.UserProfileEntity

sealed class LoyaltyEvent : ContentState {
    data object OnLoyaltyBalanceCheckFailed : LoyaltyEvent()
    data object OnLoyaltyCardCheckFailed : LoyaltyEvent()
    data object OnLoyaltyCardEmittedForPriveOrEmployer : LoyaltyEvent()
    data class OnLoyaltyCardChecked(val cardNumber: String) : LoyaltyEvent()
    data class OnLoyaltyBalanceChecked(val balance: Int?) : LoyaltyEvent()
    /**
     * Every case except the parameterless objects is a data class, so two events with equal
     * payloads compare equal.
     */
    data class StartLoyaltyCardCheck(val registerTime: Long) : LoyaltyEvent()
    data class ProfileLoaded(
            val profile: UserProfileEntity,
            val notificationCount: Int,
            val personalBanners: List<BannerItem>,
            val loyaltyCardState: LoyaltyCardState,
            val privacyPolicyUrl: String?,
            val waitingLayoutCardText: String
    ) : LoyaltyEvent()
}
