/*
 * Lists the user actions the profile edit screen sends to its view model: field edits, date picks,
 * phone confirmation, save and password change.
 */
package profile.edit

import app.ui.base.ResultState
import app.ui.dialogs.SelectedDate
import app.ui.items.EditTextItem

sealed class ProfileAction : ResultState {
    data class OnDateChanged(val date: SelectedDate) : ProfileAction()

    data class OnTextChanged(val name: String, val text: String) : ProfileAction()

    data class OnEditTextClicked(val item: EditTextItem) : ProfileAction()

    data object OnPhoneConfirmed : ProfileAction()

    data object OnSaveClicked : ProfileAction()

    data object OnChangePasswordClicked : ProfileAction()
}
