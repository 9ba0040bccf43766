/*
 * Carries a quantity change request: the updated state copy, whether it is an increase or a
 * decrease and by how much, and the quantity before the change.
 */
package app.buybutton

import app.ui.base.ResultState

sealed class QuantityEvent : ResultState {
    data class OnChangeQuantity(
        val product: BuyButtonState,
        val quantityChangeType: QuantityChangeType,
        val previousQuantity: Int
    ) : QuantityEvent() {
        sealed class QuantityChangeType {
            data class Increase(val count: Int) : QuantityChangeType()
            data class Decrease(val count: Int) : QuantityChangeType()
        }
    }
}
