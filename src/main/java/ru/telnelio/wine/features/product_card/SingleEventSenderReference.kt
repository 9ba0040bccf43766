package ru.telnelio.wine.features.product_card

import app.ui.base.UiEvent as SingleEvent
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapts sendSingleEvent, which also takes a function argument, to a one-argument (SingleEvent) ->
 * Unit; that argument keeps its default.
 */
internal class SingleEventSenderReference(receiver: Any?) : AdaptedFunctionReference(
    1,
    receiver,
    ProductCardViewModel::class.java,
    "sendSingleEvent",
    "sendSingleEvent(Lru/telnelio/wine/features/core/SingleEvent;Lkotlin/jvm/functions/Function0;)V",
    0
), (SingleEvent) -> Unit {

    fun sendSingleEvent3(p0: SingleEvent) {
        (receiver as ProductCardViewModel).sendSingleEvent(p0)
    }

    override fun invoke(singleEvent: SingleEvent) {
        sendSingleEvent3(singleEvent)
    }
}
