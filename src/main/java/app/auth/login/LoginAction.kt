/*
 * User inputs to the login screen: start, back, code submission and resend with credentials, and
 * countdown ticks carrying the remaining milliseconds.
 */
package app.auth.login

import app.ui.base.ResultState

sealed class LoginAction : ResultState {
    object OnStart : LoginAction()
    object OnBack : LoginAction()
    data class OnSendCodeClicked(
        val email: String,
        val password: String,
        val code: String
    ) : LoginAction()
    data class OnResendClick(
        val email: String,
        val password: String,
    ) : LoginAction()
    data class OnTimeChange(
        val millisUntilFinished: Long
    ) : LoginAction()
}
