/*
 * Sealed results that a cart load can emit as ContentState. Each case carries one payload:
 * products, a loading flag, the loaded cart, recommendations, a gift, favorite ids or a default
 * message.
 */
package cart

import welnevel.GFHorizontalListItem
import app.ui.base.ContentState
import app.user.InitialDataEntity
import ru.telnelio.wine.service.repository.entities.api.cart.CartApi
import ru.telnelio.wine.service.repository.entities.api.cart.CartGiftApi

sealed class CartLoadResult : ContentState {

    data class OnLoadCartProducts<PRODUCT>(
        val cartProducts: List<PRODUCT>
    ) : CartLoadResult()

    data class OnLoadChanged(
        val isLoaded: Boolean
    ) : CartLoadResult()

    data class OnCartLoaded(
        val cart: CartApi
    ) : CartLoadResult()

    /**
     * Pairs a selector with its list item, and the item may be null.
     */
    data class OnGFLoaded(
        val selector: RecsSelector,
        val gravityItem: GFHorizontalListItem?
    ) : CartLoadResult()

    /**
     * Carries no payload, so as a data object it is a single shared instance.
     */
    data object OnGFClear : CartLoadResult()

    data class OnGiftLoaded(
        val gift: CartGiftApi?
    ) : CartLoadResult()

    data class OnFavoritesIdsLoaded<ID>(
        val ids: List<ID>
    ) : CartLoadResult()

    data class OnDefaultMessageLoaded(
        val defaultMessage: InitialDataEntity
    ) : CartLoadResult()
}
