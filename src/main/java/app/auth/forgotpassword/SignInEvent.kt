/*
 * Lists the inputs the forgot-password screen sends to SignInViewModel: three clicks with no
 * arguments and five value changes, each reduced by reduceEvent into a new ViewState.
 */
package app.auth.forgotpassword

import app.ui.base.ResultState

internal sealed class SignInEvent : ResultState {
    object Submit : SignInEvent()
    object ResendCodeClick : SignInEvent()
    object ResendClick : SignInEvent()

    data class OnEmailChanged(val email: String) : SignInEvent()
    data class OnSendCode(val code: String) : SignInEvent()
    data class OnTimeChange(val millisUntilFinished: Long) : SignInEvent()
    data class OnPasswordChanged(val password: String) : SignInEvent()
    data class OnPasswordRepeatChanged(val password: String) : SignInEvent()
}
