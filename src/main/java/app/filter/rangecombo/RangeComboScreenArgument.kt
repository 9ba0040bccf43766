/*
 * Parcelable sheet input: the range filter that drives the view model, and the quick filter item
 * returned with the result.
 */
package app.filter.rangecombo

import app.catalog.FilterItem
import app.catalog2.CatalogQuickFilterItem
import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class RangeComboScreenArgument(
    val item: FilterItem.RangeCombo,
    val quickFilterItem: CatalogQuickFilterItem
) : ParcelableState
