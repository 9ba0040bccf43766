/*
 * Holds the immutable screen state for the purchases list. The flags in the body are computed once
 * from the constructor values, so they change only when a new copy is made.
 */
package ru.telnelio.wine.features.you_purchases

import app.catalog.model.ListItem
import cart.remote.CartSmall
import app.ui.text.TextResource

data class YouPurchasesViewState(
    val items: List<ListItem> = emptyList(),
    val emptyHolder: EmptyHolder? = null,
    val isLoading: Boolean = true,
    val cartItems: List<CartSmall> = emptyList(),
    val favoritesIds: List<Long> = emptyList(),
    val unreadMessagesCount: Int = 0,
    val cartCount: Int = 0,
) {
    val hasUnreadMessages: Boolean = unreadMessagesCount > 0

    val hasCart: Boolean = cartCount > 0

    /**
     * The placeholder shows only when there are no items and an EmptyHolder is set. An empty list
     * with a null holder renders neither items nor placeholder.
     */
    val showEmptyState = items.isEmpty() && emptyHolder != null

    val hasItems: Boolean = items.isNotEmpty()

    data class EmptyHolder(
        val errorText: String,
        val buttonText: TextResource,
        val onClickOpen: EmptyHolderAction,
    ) {
        enum class EmptyHolderAction { CATALOG, LOGIN }
    }
}
