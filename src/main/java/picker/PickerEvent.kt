package picker

import app.ui.base.Event

/**
 * Events QuantityPickerDialog sends to PickerViewModel; confirming is the only one.
 */
sealed class PickerEvent : Event {
    data object ConfirmSelection : PickerEvent()
}
