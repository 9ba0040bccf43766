/*
 * Holds the product card screen state. Every field has a default, so ProductCardViewState() is the
 * empty state and updates go through copy().
 */
package ru.telnelio.wine.features.product_card

import app.buybutton.BuyButtonState
import app.catalog.model.ListItem
import app.product2.ProductDetailedEntity
import ru.telnelio.wine.R
import app.ui.text.TextResource
import app.user.InitialDataEntity

data class ProductCardViewState(
    val items: List<ListItem> = emptyList(),
    val isLoading: Boolean = false,
    val cardItem: ProductDetailedEntity? = null,
    val toolbarState: ToolbarState = ToolbarState(),
    val buyButtonState: BuyButtonState? = null,
    val isFavorite: Boolean = false,
    val productsInCard: List<Any?> = emptyList(),
    val cartCount: Int = 0,
    val unreadMessagesCount: Int = 0,
    val article: String = "",
    val initialDataEntity: InitialDataEntity? = null,
    val favoritesIds: List<Long> = emptyList()
) {
    /**
     * The derived flags and the label are body properties computed from the constructor values, so
     * copy() recomputes them. Because they are outside the primary constructor, they take no part
     * in equals or hashCode. For example, cartCount 0 gives false and 2 gives true.
     */
    val hasCartItems: Boolean = this.cartCount > 0

    val hasUnreadMessages: Boolean = this.unreadMessagesCount > 0

    val articleLabel: TextResource = TextResource.createFormatted(R.string.product_card_article, this.article)

    val hasBuyButtonState: Boolean = this.buyButtonState != null

    data class ToolbarState(val title: String = "")
}
