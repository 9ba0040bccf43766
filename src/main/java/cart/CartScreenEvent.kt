/*
 * Sealed events that the cart screen emits as ResultState. Events with no payload are data
 * objects, and the rest are data classes that hold the item, flag, count or text they need.
 */
package cart

import app.cart2.CartItemItem
import app.ui.base.ResultState

sealed class CartScreenEvent : ResultState {
    data object OnShareCart : CartScreenEvent()

    data object OnGrowingDiscountClicked : CartScreenEvent()

    data object OnCartHintShown : CartScreenEvent()

    data object OnClearCart : CartScreenEvent()

    /**
     * position holds a list of T, not a single index.
     */
    data class OnItemEmptyScrolled<T>(val position: List<T>) : CartScreenEvent()

    data class OnItemScrolled<T>(val position: List<T>) : CartScreenEvent()

    data class OnCheckOut(val isNeedCheck: Boolean) : CartScreenEvent()

    data class OnClickFavorites(val item: CartItemItem) : CartScreenEvent()

    /**
     * Keeps previousQuantity beside the change. For example, previousQuantity 2 with Increase(1)
     * records a step up by one from 2.
     */
    data class OnChangeQuantity(
        val product: CartItemItem,
        val quantityChangeType: QuantityChangeType,
        val previousQuantity: Int
    ) : CartScreenEvent() {

        /**
         * The subtype gives the direction and count gives the size, so both cases hold a count.
         */
        sealed class QuantityChangeType {
            data class Increase(val count: Int) : QuantityChangeType()
            data class Decrease(val count: Int) : QuantityChangeType()
        }
    }

    data object OnPromoCodeClear : CartScreenEvent()

    data class OnRefresh(val updateEventState: Boolean) : CartScreenEvent()

    data object OnStop : CartScreenEvent()

    data class OnPromoCodeChanged(val promoCode: String) : CartScreenEvent()
}
