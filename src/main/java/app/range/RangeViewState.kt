/*
 * Display state for a range filter, where a null bound shows the filter's own limit in the label;
 * min null and max 500 with limit 0 give "0 - 500".
 */
package app.range

import app.catalog.FilterItem

data class RangeViewState(
    val item: FilterItem.Range,
    val min: Int?,
    val max: Int?,
) {
    private val start = min ?: item.min
    private val end = max ?: item.max
    val label get() = "$start - $end"
    val modified get() = min != item.selectedMin || max != item.selectedMax
    /**
     * False only when both bounds are set and equal the filter's full limits.
     */
    val customized get()
        = !(min != null && min == item.min && max != null && max == item.max)
}
