/*
 * One-shot effects for the view: cooldown time, code error, or nothing.
 */
package app.auth.login

import app.ui.base.UiEvent

sealed class LoginEffect : UiEvent {
    data class SendCodeTime(val time: Long) : LoginEffect()
    data class EnterCodeError(val error: String?) : LoginEffect()
    object NoEffect : LoginEffect()
}
