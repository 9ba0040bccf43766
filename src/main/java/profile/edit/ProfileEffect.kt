/*
 * One-off effects the fragment handles in onEvent: a birthday picker with an optional date, and
 * snackbars.
 */
package profile.edit

import app.ui.base.UiEvent
import app.ui.dialogs.SelectedDate

sealed class ProfileEffect : UiEvent {

    data object ShowChangedSuccessSnackbar : ProfileEffect()

    data class ShowBirthdayPicker(val date: SelectedDate?) : ProfileEffect()

    data class ShowErrorSnackbar(val message: String) : ProfileEffect()
}
