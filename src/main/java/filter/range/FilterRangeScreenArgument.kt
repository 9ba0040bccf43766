/*
 * Parcelable screen argument wrapping the range filter item to edit.
 */
package filter.range

import app.catalog.FilterItem
import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterRangeScreenArgument(val item: FilterItem.Range) : ParcelableState
