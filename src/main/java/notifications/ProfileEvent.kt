/*
 * Content event carrying a freshly loaded user profile into the view model's state mapping.
 */
package notifications

import app.ui.base.ContentState
import app.user.UserProfileEntity

sealed class ProfileEvent : ContentState {

    data class ProfileLoaded(
        val profile: UserProfileEntity
    ) : ProfileEvent()
}
