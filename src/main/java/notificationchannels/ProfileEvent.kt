/*
 * Carries a loaded profile from the repository flow into the reducer.
 */
package notificationchannels

import app.ui.base.ContentState
import app.user.UserProfileEntity

sealed class ProfileEvent : ContentState {
    data class OnProfileLoaded(val profile: UserProfileEntity) : ProfileEvent()
}
