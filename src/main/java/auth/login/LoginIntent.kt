/*
 * Lists the user actions on the login screen as LoginIntent values that the screen sends to its
 * view model.
 */
package auth.login

import app.ui.base.ResultState

sealed class LoginIntent : ResultState {

    data class OnPhoneChanged(val phone: String) : LoginIntent()

    data object OnSendCodeClicked : LoginIntent()

    data object OnEmailLoginClicked : LoginIntent()

    data class OnPolicyChanged(val isChecked: Boolean) : LoginIntent()
}
