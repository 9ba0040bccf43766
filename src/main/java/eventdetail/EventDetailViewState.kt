package eventdetail

import app.catalog.model.ListItem
import app.event.EventDetailItem
import cart.remote.CartSmall
import shop.ShopItem

/**
 * The event card: the event, its wines (with what the cart holds), photos and the shop it is held
 * in. It starts loading.
 */
data class EventDetailViewState(
    val event: EventDetailItem? = null,
    val products: List<ListItem> = emptyList(),
    val productsInCard: List<CartSmall> = emptyList(),
    val favoritesIds: List<Long> = emptyList(),
    val morePhotos: List<String> = emptyList(),
    val point: ShopItem? = null,
    val emptyError: String? = null,
    val isLoading: Boolean = true,
)
