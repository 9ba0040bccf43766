package app.multilist

import app.catalog.FilterItem
import app.catalog2.CatalogQuickFilterItem
import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

/**
 * The multi-list shown in the sheet and the quick filter chip that gets the applied selection back.
 */
@Parcelize
data class MultiListArguments(
    val type: FilterItem.MultiList,
    val quickFilter: CatalogQuickFilterItem,
) : ParcelableState
