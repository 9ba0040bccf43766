/*
 * Carries the final checkbox list from the view model to the sheet.
 */
package ui.filterlist

import app.ui.base.UiEvent
import app.catalog2.FilterListCheckboxItem

sealed class FiltersListEvent : UiEvent {
    data class OnApply(val filters: List<FilterListCheckboxItem>) : FiltersListEvent()
}
