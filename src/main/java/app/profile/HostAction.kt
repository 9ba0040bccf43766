/*
 * Content states carrying either the user's authorization flag or an updated profile entity.
 */
package app.profile

import app.ui.base.ContentState
import app.user.UserProfileEntity

sealed class HostAction : ContentState {
    data class OnChangeUserState(val isAuthorized: Boolean) : HostAction()
    data class OnProfileChanged(val profile: UserProfileEntity) : HostAction()
}
