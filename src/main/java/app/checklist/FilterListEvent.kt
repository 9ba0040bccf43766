/*
 * One-off events the view model emits for the fragment: return the edited filter to the caller, or
 * show mono-sort help text.
 */
package app.checklist

import app.catalog.FilterItem
import app.ui.base.UiEvent

sealed class FilterListEvent : UiEvent {
    data class OnFilterSelected(val filter: FilterItem.CheckList) : FilterListEvent()
    data class ShowMonoSortHelp(val title: String, val text: String) : FilterListEvent()
}
