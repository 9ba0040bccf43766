/*
 * OnProductLoaded carries a snapshot of every source at once, and OnFavoritesLoaded carries only
 * the favourite ids; ProductCardViewModel's reduceData turns each into a copy of the current
 * state.
 */
package ru.telnelio.wine.features.product_card

import app.product2.ProductDetailedEntity
import app.ui.base.ContentState
import app.user.InitialDataEntity

/**
 * Data the product card view model receives from its repositories and maps into state.
 */
sealed class ProductCardDataEvent : ContentState {
    /**
     * The three gravity states are positional and match the view model's selector order.
     */
    data class OnProductLoaded(
        val product: ProductDetailedEntity,
        val cartItems: List<Any?>,
        val mutableCartItems: MutableList<Any?>,
        val firstGravityState: GravityLoadingState,
        val secondGravityState: GravityLoadingState,
        val thirdGravityState: GravityLoadingState,
        val initialData: InitialDataEntity?,
        val unreadCount: Int,
        val isLoading: Boolean,
    ) : ProductCardDataEvent()

    data class OnFavoritesLoaded(val ids: List<Long>) : ProductCardDataEvent()
}
