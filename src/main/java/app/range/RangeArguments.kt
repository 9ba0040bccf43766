package app.range

import app.catalog.FilterItem
import app.catalog2.CatalogQuickFilterItem
import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

/**
 * The range shown in the sheet and the quick filter chip that gets the applied range back.
 */
@Parcelize
data class RangeArguments(
    val item: FilterItem.Range,
    val quickFilterItem: CatalogQuickFilterItem,
) : ParcelableState
