/*
 * One-off events from order details: show an error, open a question link, or open the cart.
 */
package ru.telnelio.wine.features.orders.details

import app.ui.base.UiEvent

sealed class OrderDetailsNavigation : UiEvent {
    data object ShowError : OrderDetailsNavigation()
    data class OpenQuestionLink(val url: String) : OrderDetailsNavigation()
    data object OpenCart : OrderDetailsNavigation()
}
