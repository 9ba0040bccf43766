/*
 * Holds the one-shot outcomes of a sign-up attempt, each carrying an optional message.
 */
package app.eventsignup

import app.ui.base.UiEvent

sealed class SignUpEvent : UiEvent {
    data class OnRegisterSuccess(val message: String?) : SignUpEvent()
    data class OnError(val message: String?) : SignUpEvent()
}
