/*
 * Holds the tasting detail screen's state as an immutable data class whose defaults describe the
 * first load, with loading on, a transparent toolbar and no event or products.
 */
package app.tasting.detail

import app.catalog.model.ListItem
import app.event.EventDetailItem
import cart.remote.CartSmall

data class TastingDetailViewState(
    val event: EventDetailItem? = null,
    val products: List<ListItem> = emptyList(),
    val morePhotos: List<String>? = null,
    val productsInCard: List<CartSmall> = emptyList(),
    val emptyError: String? = null,
    val isLoading: Boolean = true,
    val isToolbarTransparent: Boolean = true,
    val favoritesIds: List<Long> = emptyList(),
)
