package app.catalog

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.product.ProductListApi

/**
 * Events for the catalog screen's content state.
 */
sealed class CatalogEvent : ContentState {
    data class OnItemsLoaded(
        val items: List<CatalogItem>,
        val isLoading: Boolean,
        val productsInCart: List<Int>,
        val favoritesIds: List<Int?>,
    ) : CatalogEvent()

    /**
     * refreshProductsAfter defaults to false. additionalFilters is optional and untyped.
     */
    data class OnFilterLoaded(
        val filters: ProductListApi,
        val additionalFilters: Map<*, *>? = null,
        val refreshProductsAfter: Boolean = false,
    ) : CatalogEvent()

    data class OnSortingLoaded(val sorting: List<Sorting>) : CatalogEvent()

    data class OnExpressOrderModeEnabled(val storeName: String) : CatalogEvent()
    /**
     * Carries whether filters should be cleared once the mode is off.
     */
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
