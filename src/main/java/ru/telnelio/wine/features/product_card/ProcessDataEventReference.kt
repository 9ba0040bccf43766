package ru.telnelio.wine.features.product_card

import app.ui.base.ContentState as DataEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ProductCardViewModel.processDataEvent; the receiver must be a
 * ProductCardViewModel, or invoke throws ClassCastException.
 */
internal class ProcessDataEventReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ProductCardViewModel::class.java,
    "processDataEvent",
    "processDataEvent(Lru/telnelio/wine/features/core/DataEvent;)V",
    0
), (DataEvent) -> Unit {

    fun processDataEvent3(p0: DataEvent) {
        (receiver as ProductCardViewModel).processDataEvent(p0)
    }

    override fun invoke(dataEvent: DataEvent) {
        processDataEvent3(dataEvent)
    }
}
