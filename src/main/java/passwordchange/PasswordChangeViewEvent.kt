package passwordchange

import app.ui.base.ResultState

/**
 * Input from the password form: each field's whole text, and the send button.
 */
sealed class PasswordChangeViewEvent : ResultState {
    data object SendClicked : PasswordChangeViewEvent()
    data class PasswordChanged(val password: String) : PasswordChangeViewEvent()
    data class RepeatPasswordChanged(val repeatPassword: String) : PasswordChangeViewEvent()
}
