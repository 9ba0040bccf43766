/*
 * Defines a closed set of one-off UI effects typed as UiEvent, each a singleton or a data class
 * holding the order item, flags, texts or numbers a receiver needs.
 */
package ru.telnelio.wine.features.check_out

import app.checkout.model.CheckOutPostItem
import app.checkout.model.MessagesItem
import app.ui.base.UiEvent

sealed class CheckOutEffect : UiEvent {
    data class ShowAeroflotPage(val orderItem: CheckOutPostItem) : CheckOutEffect()
    data class ShowSuccessPage(val orderItem: CheckOutPostItem) : CheckOutEffect()
    data class ShowPaymentsPage(val isOnlyQrPayment: Boolean) : CheckOutEffect()
    data object OnFinishActivity : CheckOutEffect()
    /**
     * quantity and revenue are Int, so fractional amounts cannot be carried.
     */
    data class OnSendRevenue(val orderId: String, val quantity: Int, val revenue: Int) : CheckOutEffect()
    data class OnShowSmallPriceForDelivery(val messages: MessagesItem) : CheckOutEffect()
    /**
     * isBlockOrder defaults to false, so passing only text yields the non-blocking form.
     */
    data class ShowErrorToast(val text: String, val isBlockOrder: Boolean = false) : CheckOutEffect()
    data class OnShowNoIntervalDelivery(val message: String, val isForbidden: Boolean) : CheckOutEffect()
}
