/*
 * One-off UI events that the password change view model emits for the fragment to show.
 */
package passwordchange

import app.ui.base.UiEvent

sealed class PasswordChangeEvent: UiEvent {
    data class ShowError(val message: String): PasswordChangeEvent()
    data object ShowChangedSuccess: PasswordChangeEvent()
    data object PasswordNotConfirmed: PasswordChangeEvent()
}
