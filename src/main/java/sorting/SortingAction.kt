/*
 * Result state sent when the user taps a sorting option.
 */
package sorting

import app.ui.base.ResultState

sealed class SortingAction : ResultState {
    data class OnSortingItemClicked(val item: SortItem) : SortingAction()
}
