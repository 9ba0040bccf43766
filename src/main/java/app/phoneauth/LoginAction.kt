package app.phoneauth

import app.ui.base.UiEvent

/**
 * One-off commands to the phone-code screen: a code went to phone, an error message to show, or
 * the number has no account yet and must be registered with the entered code.
 */
sealed class LoginAction : UiEvent {
    data class ContinueClicked(val phone: String) : LoginAction()
    data class EmailChanged(val message: String) : LoginAction()
    data class PasswordChanged(val phone: String, val code: String) : LoginAction()
}
