package app.catalog.filter

import filters.FilterFullScreenListScreenArgument
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersViewModel

/** Builds the filters host view model for ProductFilterFactory. */
interface ProductFilterComponent {
    fun get(arguments: FilterFullScreenListScreenArgument?): FiltersViewModel
}
