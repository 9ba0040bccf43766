/*
 * A closed set of one-off cart effects: go to sign-in or checkout, fill the coupon field, show the
 * empty or error state, open the growing-discount sheet, show a text, share an address.
 */
package cart

import app.ui.base.UiEvent
import growingdiscount.GrowingDiscountInfo

/**
 * One-off effects of the cart screen, handled in CartFragment.onEvent.
 */
sealed class CartOutput : UiEvent {
    data object NavigateAuth : CartOutput()
    data object NavigateCheckout : CartOutput()
    data class SetCoupon(val text: String) : CartOutput()
    data object ShowEmpty : CartOutput()
    data object ShowError : CartOutput()
    data class ShowInfo(val info: GrowingDiscountInfo) : CartOutput()
    data class ShowMessage(val message: String) : CartOutput()
    data class ShareCart(val url: String) : CartOutput()
}
