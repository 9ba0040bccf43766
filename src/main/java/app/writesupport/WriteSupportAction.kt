/*
 * Actions the support view model sends back to itself, carrying the loaded profile.
 */
package app.writesupport

import app.ui.base.ContentState
import app.user.UserProfileEntity

sealed class WriteSupportAction : ContentState {

    data class OnProfileLoaded(
        val profile: UserProfileEntity
    ) : WriteSupportAction()
}
