/*
 * Events the view model sends to itself to toggle loading and finish sign-in.
 */
package app.auth.login

import app.ui.base.ContentState

sealed class LoginEvent : ContentState {
    data class RefreshMainPage(val isUserPrive: Boolean) : LoginEvent()
    data class OnLoadChanged(val isLoading: Boolean) : LoginEvent()
    data class OnAuthorised(val isUserPrive: Boolean) : LoginEvent()
}
