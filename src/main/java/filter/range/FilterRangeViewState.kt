/*
 * Range screen state; the label shows a null bound as the item's limit, so null and 900 with min
 * 100 give "100 - 900".
 */
package filter.range

import app.catalog.FilterItem

data class FilterRangeViewState(
        val item: FilterItem.Range,
        val currentMin: Int?,
        val currentMax: Int?
) {
    val modified = currentMin != item.selectedMin || currentMax != item.selectedMax
    val label = "${currentMin ?: item.min} - ${currentMax ?: item.max}"
    val dirty = currentMin != item.selectedMin || currentMax != item.selectedMax
}
