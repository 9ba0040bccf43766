/*
 * Lists the one-off navigation and dialog events the profile screen receives; the data classes
 * carry what the handler needs.
 */
package app.profile2

import app.ui.base.UiEvent

sealed class ProfileEvent: UiEvent {

    data object ShowNotifications : ProfileEvent()

    data object ShowSettings : ProfileEvent()

    data object ShowOrders : ProfileEvent()

    data object ShowMyReviews : ProfileEvent()

    data object ShowLoyaltyCard : ProfileEvent()

    data object ShowHelpScreen : ProfileEvent()

    data object ShowLogOutDialog : ProfileEvent()

    data class ShowCropImageScreen(val path: String, val isPathFromGallery: Boolean) : ProfileEvent()

    data object ShowDevScreen : ProfileEvent()

    /**
     * packageName is placed into the store link for the rating page.
     */
    data class ShowRateAppDialog(val packageName: String) : ProfileEvent()
}
