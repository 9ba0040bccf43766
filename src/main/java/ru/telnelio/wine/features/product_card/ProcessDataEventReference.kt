/*
 * Adapts ProductCardViewModel.processDataEvent into a function value taking a ContentState, here
 * aliased as DataEvent.
 */
package ru.telnelio.wine.features.product_card

import app.ui.base.ContentState as DataEvent

internal class ProcessDataEventReference(private val receiver: Any?) : (DataEvent) -> Unit {

    fun processDataEvent3(p0: DataEvent) {
        (receiver as ProductCardViewModel).processDataEvent(p0)
    }

    override fun invoke(dataEvent: DataEvent) {
        processDataEvent3(dataEvent)
    }
}
