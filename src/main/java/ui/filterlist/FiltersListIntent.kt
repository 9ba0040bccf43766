/*
 * Lists the four requests a filter list sheet sends its view model: toggle one checkbox item,
 * apply, reset, or search by text.
 */
package ui.filterlist

import app.catalog2.FilterListCheckboxItem
import app.ui.base.ResultState

/**
 * What FiltersListBottomSheet asks of FiltersListViewModel.
 */
sealed class FiltersListIntent : ResultState {
    data class ToggleItem(val item: FilterListCheckboxItem) : FiltersListIntent()
    data object Apply : FiltersListIntent()
    data object Reset : FiltersListIntent()
    data class SearchQuery(val query: String) : FiltersListIntent()
}
