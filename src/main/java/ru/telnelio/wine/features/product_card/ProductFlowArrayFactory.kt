package ru.telnelio.wine.features.product_card

import kotlinx.coroutines.flow.Flow

/**
 * Creates the array that holds the latest value of each combined flow.
 */
class ProductFlowArrayFactory(
    private val flows: Array<out Flow<Any?>>
) : () -> Array<Any?> {

    /**
     * One slot per source flow, in the same order as the flows.
     */
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
