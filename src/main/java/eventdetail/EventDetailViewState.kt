package eventdetail

import app.catalog4.HorizontalProductItem
import app.event.EventDetailItem
import shop.ShopItem

/**
 * The event card: the event, its wines (with what the cart holds), photos and the shop it is held
 * in. It starts loading.
 */
data class EventDetailViewState(
    val event: EventDetailItem? = null,
    val products: List<HorizontalProductItem> = emptyList(),
    val productsInCard: List<HorizontalProductItem> = emptyList(),
    val favoritesIds: List<String> = emptyList(),
    val morePhotos: List<String> = emptyList(),
    val point: ShopItem? = null,
    val emptyError: String? = null,
    val isLoading: Boolean = true,
)
