/*
 * Render state for the article detail screen. The two flags in the body are worked out from the
 * counts when the object is built, so copy() with cartCount 3 gives hasCartItems true, and 0 gives
 * false.
 */
package articles

import app.catalog.model.ListItem
import cart.remote.CartSmall
import app.user.InitialDataEntity

data class ArticleDetailViewState(

    val productsInCard: List<CartSmall> = emptyList(),
    val items: List<ListItem> = emptyList(),
    val isLoading: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val cartCount: Int = 0,
    val initialData: InitialDataEntity? = null,
    val favoritesIds: List<Long> = emptyList()
){
    val hasCartItems = cartCount > 0
    val hasUnreadMessages = unreadMessagesCount > 0
}
