/*
 * Carries the list positions whose views are currently visible to the view model.
 */
package catalog.categories.ui

import app.ui.base.ResultState

sealed class CategoriesEvent: ResultState {

    data class OnItemScrolled(val visiblePositions: List<Int>) : CategoriesEvent()
}
