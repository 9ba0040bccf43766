package ru.telnelio.wine.features.product_card

/**
 * Pairs the latest string value with the latest product card event.
 */
internal class ProcessEntityContinuation : suspend (String, ProductCardEvent) -> Pair<String, ProductCardEvent> {

    /**
     * Returns both values unchanged as a pair, string first.
     */
    override suspend fun invoke(str: String, productCardEvent: ProductCardEvent): Pair<String, ProductCardEvent> {
        return str to productCardEvent
    }
}
