/*
 * Defines the closed set of events the profile screen can emit, each usable as a ResultState. Most
 * are parameterless singleton objects for taps and confirmations, so they compare equal to
 * themselves and carry no data.
 */
package app.profile2

import app.ui.base.ResultState

sealed class ProfileEvent2 : ResultState {
    data object OnLogOutClicked : ProfileEvent2()

    data object OnLogOutConfirmed : ProfileEvent2()

    data object OnPhotoTaken : ProfileEvent2()

    data object OnPhotoUploaded : ProfileEvent2()

    data object OnDevClicked : ProfileEvent2()

    data object OnSettingsClicked : ProfileEvent2()

    data object OnLoyaltyCardClicked : ProfileEvent2()

    data object OnShowMyReviewsClicked : ProfileEvent2()

    data object OnShowOrdersClicked : ProfileEvent2()

    data object OnShowNotificationsClicked : ProfileEvent2()

    data object OnHelpClicked : ProfileEvent2()

    data object OnRateBannerClicked : ProfileEvent2()

    data object OnHideAppRateBanner : ProfileEvent2()

    /**
     * The only two events with a payload: a created photo file's path, or the uri of an image
     * picked from the gallery.
     */
    data class OnPhotoFileCreated(val path: String) : ProfileEvent2()
    data class OnPhotoInGallerySelected(val uri: String) : ProfileEvent2()
}
