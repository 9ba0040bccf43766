/*
 * User actions that the filter list view model reduces into new view state, so each one either
 * changes the list or checkbox state or triggers a one-off event.
 */
package app.checklist

import app.catalog2.FilterListCheckboxItem
import app.ui.base.ResultState

sealed class FilterListAction : ResultState {
    /**
     * Also sent by the view model itself when the filters host reports a clear.
     */
    data object OnClearButtonClicked : FilterListAction()
    data class OnFilterClicked(val filter: FilterListCheckboxItem) : FilterListAction()
    data object OnFilterSelected : FilterListAction()
    data object OnMonoSortClicked : FilterListAction()
    data object OnMonoSortHelpClicked : FilterListAction()
    data class OnSearchQueryChanged(val query: String?) : FilterListAction()
}
