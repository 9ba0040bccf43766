/*
 * Wraps ProductCardViewModel.sendSingleEvent as a function value taking a UiEvent. The untyped
 * receiver is cast to the view model on each call.
 */
package ru.telnelio.wine.features.product_card

import app.ui.base.UiEvent as SingleEvent

internal class SingleEventSenderReference(private val receiver: Any?) : (SingleEvent) -> Unit {

    fun sendSingleEvent3(p0: SingleEvent) {
        (receiver as ProductCardViewModel).sendSingleEvent(p0)
    }

    override fun invoke(singleEvent: SingleEvent) {
        sendSingleEvent3(singleEvent)
    }
}
