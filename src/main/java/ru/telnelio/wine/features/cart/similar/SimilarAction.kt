/*
 * Action that carries the cart-similar payload, which may be null, from a successful load back
 * into the view model's reducer.
 */
package ru.telnelio.wine.features.cart.similar

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.cart.CartSimilarData

sealed class SimilarAction : ContentState {
    data class OnLoadSuccess(val data: CartSimilarData?) : SimilarAction()
}
