/*
 * Gathers the catalog screen's content updates into one sealed ContentState hierarchy, so a when
 * expression over them can cover every case. The data cases carry loaded items, filters, sorting,
 * titles, counts or express-order details, while ClearFilters, OnLoaded and OnLoading are
 * singletons with no data.
 */
package app.catalog

import app.catalog.model.ListItem
import app.ui.base.ContentState
import cart.remote.CartSmall
import ru.telnelio.wine.service.repository.entities.api.product.ProductListApi
import ru.telnelio.wine.service.repository.entities.api.product.sort.ListSortApi

sealed class CatalogEvent : ContentState {
    /**
     * Bundles items, cart entries, favorite ids and a loading flag into one update.
     */
    data class OnItemsLoaded(
        val items: List<ListItem>,
        val isLoading: Boolean,
        val productsInCart: List<CartSmall>,
        val favoritesIds: List<Long>,
    ) : CatalogEvent()

    /**
     * refreshProductsAfter defaults to false. additionalFilters is optional.
     */
    data class OnFilterLoaded(
        val filters: ProductListApi,
        val additionalFilters: Map<String, String>? = null,
        val refreshProductsAfter: Boolean = false,
    ) : CatalogEvent()

    data class OnSortingLoaded(val sorting: List<ListSortApi>) : CatalogEvent()

    data class OnExpressOrderModeEnabled(val storeName: String) : CatalogEvent()
    data class OnExpressOrderModeDisabled(val isNeedClearFiltersAfter: Boolean) : CatalogEvent()

    data class OnTitleLoaded(val title: String) : CatalogEvent()
    data class OnAdditionalTextLoaded(
        val title: String?,
        val text: String?,
    ) : CatalogEvent()

    data class OnFilteredProductsCountLoaded(val count: Int) : CatalogEvent()

    data object ClearFilters : CatalogEvent()
    data object OnLoaded : CatalogEvent()
    data object OnLoading : CatalogEvent()
}
