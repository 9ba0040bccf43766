package ru.telnelio.wine.features.you_purchases

import app.catalog.model.ListItem
import app.notification.NotificationItem
import app.ui.base.ContentState
import cart.remote.CartSmall
import ru.telnelio.wine.features.you_purchases.YouPurchasesViewState.EmptyHolder

/**
 * Partial load results the view model receives as ContentState. Each case carries one piece of
 * data, and Loading carries none.
 */
sealed class PurchasesLoadResult : ContentState {

    data object Loading : PurchasesLoadResult()

    data class NewMessagesLoaded(
        val messages: List<NotificationItem>
    ) : PurchasesLoadResult()

    data class ProductsLoadedEmpty(val emptyHolder: EmptyHolder) :
        PurchasesLoadResult()

    data class CartCountLoaded(val cartCount: Int) : PurchasesLoadResult()

    data class FavoriteIdsLoaded(val favoritesIds: List<Long>) : PurchasesLoadResult()

    data class ProductsMapped(
        val products: List<ListItem>,
        val cartItems: List<CartSmall>
    ) : PurchasesLoadResult()

}
