package app.catalog

import app.catalog2.CatalogQuickFilterItem
import app.ui.base.ResultState
import sorting.SortItem

/**
 * What the catalog screen asks of ProductListViewModel.
 */
sealed class CatalogViewEvent : ResultState {
    /** A list row at [index] came into view; the next page loads near the end. */
    data class ItemVisible(val index: Int) : CatalogViewEvent()
    data class FilterChange(val item: CatalogQuickFilterItem) : CatalogViewEvent()
    data class ClearFilter(val item: CatalogQuickFilterItem) : CatalogViewEvent()
    data object ResetFilters : CatalogViewEvent()
    data object FiltersClick : CatalogViewEvent()
    data class ApplyFilters(val filters: List<FilterItem>) : CatalogViewEvent()
    data class SortingChange(val sorting: List<SortItem>) : CatalogViewEvent()
    data object DisableExpressBooking : CatalogViewEvent()
    data object SyncExpressBooking : CatalogViewEvent()
}
