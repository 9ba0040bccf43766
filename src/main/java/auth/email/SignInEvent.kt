/*
 * One-shot sign-in events that onEvent consumes to navigate or to show an error.
 */
package auth.email

import app.ui.base.UiEvent

sealed class SignInEvent : UiEvent {
    object NavigateToForgotPassword : SignInEvent()
    data class ShowCode(val email: String, val password: String, val code: String?) : SignInEvent()
    data class ShowError(val error: String) : SignInEvent()
}
