/*
 * Sent by the view model when apply should return the updated range filter.
 */
package app.filter.rangecombo

import app.catalog.FilterItem
import app.ui.base.UiEvent

sealed class RangeComboEvent : UiEvent {
    data class OnApply(val item: FilterItem.RangeCombo) : RangeComboEvent()
}
