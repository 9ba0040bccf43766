package ru.telnelio.wine.features.you_purchases

import app.catalog4.HorizontalProductItem
import app.home.CarouselProduct
import app.ui.base.ContentState
import ru.telnelio.wine.features.you_purchases.YouPurchasesViewState.EmptyHolder

/**
 * Partial load results the view model receives as ContentState. Each case carries one piece of
 * data, and Loadings carries none.
 */
sealed class PurchasesLoadResult : ContentState {

    data object Loadings : PurchasesLoadResult()

    data class OnNewMessagesLoaded(
        val messages: List<NewMessageItem>
    ) : PurchasesLoadResult()

    data class OnProductsLoadedEmpty(val emptyHolder: EmptyHolder) :
        PurchasesLoadResult()

    data class OnCartCountLoaded(val cartCount: Int) : PurchasesLoadResult()

    data class OnFavoriteIdsLoaded(val favoritesIds: List<Long>) : PurchasesLoadResult()

    data class OnProductMapped(
        val products: List<HorizontalProductItem>,
        val cartItems: List<CarouselProduct>
    ) : PurchasesLoadResult()

}
