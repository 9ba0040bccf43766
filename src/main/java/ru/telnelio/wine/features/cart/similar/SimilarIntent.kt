/*
 * User intents: load similar products for a static unifier and quantity, or pick an item, passing
 * along an itemForDelete id.
 */
package ru.telnelio.wine.features.cart.similar

import app.ui.base.ResultState

sealed class SimilarIntent : ResultState {
    data class OnProductsLoad(
        val staticUnifier: String,
        val quantity: Int,
    ) : SimilarIntent()

    data class OnChangeClick(
        val itemId: Long,
        val quantity: Int,
        val itemForDelete: Long,
    ) : SimilarIntent()
}
