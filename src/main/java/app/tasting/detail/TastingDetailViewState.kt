package app.tasting.detail

import app.event.EventDetailItem
import app.event.FaqItem
import app.event.GalleryItem

/**
 * Defaults describe the first frame: loading, no event, no error, transparent toolbar.
 */
data class TastingDetailViewState(
    val event: EventDetailItem? = null,
    val products: List<FaqItem> = emptyList(),
    val morePhotos: List<GalleryItem>? = null,
    val productsInCard: List<FaqItem> = emptyList(),
    val emptyError: String? = null,
    val isLoading: Boolean = true,
    val isToolbarTransparent: Boolean = true,
    val favoritesIds: List<Long> = emptyList(),
)
