/*
 * The only event the picker dialog sends, carrying no data.
 */
package picker

import app.ui.base.ResultState

sealed class PickerEvent : ResultState {
    data object ConfirmSelection : PickerEvent()
}
