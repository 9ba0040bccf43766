/*
 * Defines the closed set of events and content states for the favorites screen, so a `when` over
 * `GravityEvent` can cover every case without an else branch. The cases cover whether Gravity is
 * on screen, the loading phases, loaded favorite ids, cart items, sorting options and turning the
 * Gravity field on or off.
 */
package app.favorites

import app.ui.base.ContentState
import cart.remote.CartSmall
import ru.telnelio.wine.service.repository.entities.api.gf.ChoiceApi
import ru.telnelio.wine.service.repository.entities.api.product.sort.ListSortApi

sealed class GravityEvent : ContentState {

    data class HaveGravityOnScreen(val decisionId: String) : GravityEvent()

    data object NotHaveGravityOnScreen : GravityEvent()

    data class LoadGravity(
        val isNeedClearOtherItems: Boolean
    ) : GravityEvent()

    data class SendFavoriteStats(val fullCount: Int) : GravityEvent()

    data object OnLoading : GravityEvent()

    data object OnLoaded : GravityEvent()

    /**
     * `mappedProducts` is a star-projected list, so receivers must check or cast the element type
     * themselves.
     */
    data class OnItemsLoaded(
        val mappedProducts: List<*>,
        val loading: Boolean,
        val cartProducts: List<CartSmall>,
    ) : GravityEvent()

    data class OnFavoritesIdsLoaded(val ids: List<Long>) : GravityEvent()

    data class OnCartProductsLoaded(val items: List<CartSmall>) : GravityEvent()

    data class OnSortingLoaded(val listSort: List<ListSortApi>) : GravityEvent()

    data object LoadFavorites: GravityEvent()

    data object OnGravityFieldEnabled : GravityEvent()
    data object OnGravityFieldDisabled : GravityEvent()
    data class OnGravityFieldProductsLoaded(val items : ChoiceApi) : GravityEvent()
}
