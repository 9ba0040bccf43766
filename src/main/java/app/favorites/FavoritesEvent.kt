/*
 * Events the favorites screen emits as a ResultState: scrolling, visible positions, applied
 * sorting and resume.
 */
package app.favorites

import sorting.SortItem

import app.ui.base.ResultState

sealed class FavoritesEvent: ResultState {
    data class OnScrolled(val position: Int) : FavoritesEvent()
    data class OnItemScrolledDown(val visiblePositions: List<Int>) : FavoritesEvent()
    data class OnSortingApplied(val sorting: List<SortItem>) : FavoritesEvent()
    data object OnResume : FavoritesEvent()
}
