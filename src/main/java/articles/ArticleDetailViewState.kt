package articles

import app.catalog.model.ListItem
import app.catalog4.HorizontalProductItem
import app.user.InitialDataEntity

data class ArticleDetailViewState(

    val productsInCard: List<HorizontalProductItem> = emptyList(),
    val items: List<ListItem> = emptyList(),
    val isLoading: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val cartCount: Int = 0,
    val initialData: InitialDataEntity? = null,
    val favoritesIds: List<String> = emptyList()
){
    /**
     * Computed once per instance, so a copy() with new counts gets fresh flags.
     */
    val hasCartItems = cartCount > 0
    val hasUnreadMessages = unreadMessagesCount > 0
}
