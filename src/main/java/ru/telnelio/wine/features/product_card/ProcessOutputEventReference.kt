package ru.telnelio.wine.features.product_card

import app.ui.base.ListState as OutputEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ProductCardViewModel.processOutputEvent; the receiver must be a
 * ProductCardViewModel, or invoke throws ClassCastException.
 */
internal class ProcessOutputEventReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ProductCardViewModel::class.java,
    "processOutputEvent",
    "processOutputEvent(Lru/telnelio/wine/features/core/OutputEvent;)V",
    0
), (OutputEvent) -> Unit {

    fun processOutputEvent2(p0: OutputEvent) {
        (receiver as ProductCardViewModel).processOutputEvent(p0)
    }

    override fun invoke(outputEvent: OutputEvent) {
        processOutputEvent2(outputEvent)
    }
}
