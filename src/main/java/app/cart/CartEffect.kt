/*
 * One-off UI events a cart screen emits: snackbars after adding a product or a gift, navigation to
 * product, auth, reserve or subscribe screens, and haptic feedback.
 */
package app.cart

import app.ui.base.UiEvent
import app.ui.text.TextResource

sealed class CartEffect : UiEvent {

    data class ProductAddedToCart(
        val title: TextResource?,
        val text: TextResource,
        val snackType: CartButtonMode
    ) : CartEffect()

    data class ShowProduct(
        val id: Long
    ) : CartEffect()

    /**
     * Tick and Click are the only two vibration kinds a consumer has to handle.
     */
    data class Vibrate(val type: VibrateType): CartEffect(){
        sealed class VibrateType{
            data object Tick: VibrateType()
            data object Click: VibrateType()
        }
    }
    data class ShowAuth(val isNeedSubscribeAfter: Boolean = false) :
        CartEffect()

    data class ShowReserve(val id: Long) : CartEffect()

    data class ShowSubscribe(val bitrixId: Long) : CartEffect()
    data class ShowGiftMessage(
        val message: String,
        val snackType: CartButtonMode,
    ) : CartEffect()
}
