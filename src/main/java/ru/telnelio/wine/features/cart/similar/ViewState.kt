/*
 * Screen state: either loading or a list of result items, plus an isLoading flag that starts true.
 */
package ru.telnelio.wine.features.cart.similar

import app.catalog.model.ListItem

data class ViewState(
    val state: SimilarState = SimilarState.LoadingState,
    val isLoading: Boolean = true,
) {
    sealed class SimilarState {
        object LoadingState : SimilarState()
        data class Result(
            val products: List<ListItem>
        ) : SimilarState()
    }
}
