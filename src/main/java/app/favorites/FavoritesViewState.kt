/*
 * Holds the favorites screen state, starting in loading by default, and derives the gravity field
 * visibility and the sorting control's title and color resources.
 */
package app.favorites

import ru.telnelio.wine.R

import sorting.SortItem

import app.catalog.model.ListItem
import cart.remote.CartSmall
import app.catalog3.ProductVerticalItem

import welnevel.GFItem

data class FavoritesViewState(
    val items: List<ListItem> = emptyList(),
    val isLoading: Boolean = true,
    val productInCart: List<CartSmall> = emptyList(),
    val isGravityFieldLoading: Boolean = false,
    val isGravityFieldLoaded: Boolean = false,
    val gravityFieldItems: List<ListItem> = emptyList(),
    val isGravityEnabled: Boolean = true,
    val isGravityScrollSent: Boolean = false,
    val isStatsSentAfterResume: Boolean = false,
    val sorting: List<SortItem> = emptyList(),
    val favoritesIds: List<Long> = emptyList()
) {
    /**
     * True only while no item is a product or GF item and a load runs, so the default state shows
     * it.
     */
    val showGravityField = !items.any {
        it is ProductVerticalItem || it is GFItem
    } && (isLoading || isGravityFieldLoading)
    val hasSorting = sorting.isNotEmpty()
    private val selectedSorting = sorting.find { it.isSelected == true }
    val selectedSortingTitle = selectedSorting?.title
    /**
     * With [A, B] and B selected this is true; with nothing selected in a non-empty list it is
     * also true; an empty list gives null == null, so false.
     */
    private val isSortingChanged = selectedSorting != sorting.firstOrNull()
    val sortingTextColorRes = when {
        isSortingChanged -> R.color.accent_dark
        else -> R.color.text_dark
    }
    val sortingTintRes = when {
        isSortingChanged -> R.color.text_dark
        else -> R.color.divider
    }
    val sortingBorderRes = when {
        isSortingChanged -> R.color.accent_dark
        else -> R.color.divider_dark
    }
}
