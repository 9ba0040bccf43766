/*
 * Holds the categories screen state, replaced by copy: load flag, rows, cart lines, favorite ids,
 * engagement-sent flag.
 */
package catalog.categories.ui

import cart.remote.CartSmall
import app.catalog.model.ListItem

data class CategoriesViewState(
    val isLoaded: Boolean = false,
    val items: List<ListItem> = emptyList(),
    val productsInCard: List<CartSmall> = emptyList(),
    val isGravitySent: Boolean = false,
    val favoritesIds: List<Long> = emptyList()
)
