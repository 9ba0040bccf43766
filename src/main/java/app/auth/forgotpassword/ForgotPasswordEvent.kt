/*
 * UI events for the reset screen: wrong-code message, countdown length with target email, and
 * moving on to the next step.
 */
package app.auth.forgotpassword

import app.ui.base.UiEvent

sealed class ForgotPasswordEvent : UiEvent {
    data class EnterCodeError(val error: String) : ForgotPasswordEvent()
    data class SendCodeTime(val time: Long, val email: String) : ForgotPasswordEvent()
    object NavigateToNewPassword : ForgotPasswordEvent()
}
