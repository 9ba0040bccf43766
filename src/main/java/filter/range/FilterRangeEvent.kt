/*
 * One-off output of the range screen, carrying the filter item with its chosen bounds.
 */
package filter.range

import app.catalog.FilterItem
import app.ui.base.UiEvent

sealed class FilterRangeEvent : UiEvent {

    data class OnRangeChanged(val item: FilterItem.Range) : FilterRangeEvent()
}
