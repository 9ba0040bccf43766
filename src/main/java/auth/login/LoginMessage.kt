package auth.login

import app.ui.base.UiEvent

/**
 * A message from the sign-in flow for the screen to show.
 */
sealed class LoginMessage : UiEvent {
    data class Error(val message: String) : LoginMessage()
}
