/*
 * Immutable state for the screen container: search hints, toolbar, loading and visibility flags,
 * and badge counters, with derived booleans for badges and suggestions.
 */
package app.di

import app.ui.items.SearchScrollingHint
import home.toolbar.HomeToolbar

data class ContainerViewState(
    val hints: List<SearchScrollingHint> = listOf(),
    val currentShowedHint: Int = 0,
    val isBackButtonVisible: Boolean = false,
    val toolbar: HomeToolbar = HomeToolbar(HomeToolbar.GeneralToolbar(null), null, null, false),
    val isLoading: Boolean = false,
    val isToolbarHidden: Boolean = false,
    val isSearchSuggestionVisible: Boolean = false,
    val cartCount: Int = 0,
    val unreadMessagesCount: Int = 0,
    val bonusesBalance: Int? = null,
) {
    /**
     * Body properties are computed at construction, so copy() recomputes them, but they are left
     * out of equals.
     */
    val hasCartItems = cartCount > 0

    val hasUnreadMessages = unreadMessagesCount > 0

    val isSearchSuggestionHidden = !isSearchSuggestionVisible
}
