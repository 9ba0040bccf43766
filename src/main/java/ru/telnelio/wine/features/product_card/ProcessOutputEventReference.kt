/*
 * Adapts ProductCardViewModel.processOutputEvent into a function value taking a ListState, here
 * aliased as OutputEvent.
 */
package ru.telnelio.wine.features.product_card

import app.ui.base.ListState as OutputEvent

internal class ProcessOutputEventReference(private val receiver: Any?) : (OutputEvent) -> Unit {

    fun processOutputEvent2(p0: OutputEvent) {
        (receiver as ProductCardViewModel).processOutputEvent(p0)
    }

    override fun invoke(outputEvent: OutputEvent) {
        processOutputEvent2(outputEvent)
    }
}
