@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telnelio.wine.features.product_card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Flow that combines the given source flows and emits a [ProductCardDataEvent.OnProductLoaded]
 * built from their latest values.
 */
class CombinedFlowCollector(
    private val flows: Array<out Flow<Any?>>,
    private val viewModel: ProductCardViewModel
) : Flow<ProductCardDataEvent> {

    override suspend fun collect(collector: FlowCollector<ProductCardDataEvent>) {
        val flows = this.flows
        // Like combine, nothing is emitted until every flow has emitted once; then each new value
        // re-runs the transform with the latest values in flow order.
        collector.combineInternal(flows, ProductFlowArrayFactory(flows), CombinedStateTransform(viewModel))
    }
}
