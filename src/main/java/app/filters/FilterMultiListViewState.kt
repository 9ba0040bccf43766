/*
 * Immutable screen state whose derived values are computed once, when an instance is built from
 * items and query.
 */
package app.filters

import app.catalog2.FilterListCheckboxItem

data class FilterMultiListViewState(
    val originalItems: List<FilterListCheckboxItem> = emptyList(),
    val items: List<FilterListCheckboxItem> = emptyList(),
    val query: String = ""
) {
    /**
     * An empty query matches every item, since contains("") is true.
     */
    val filteredItems = items.filter { it.name.contains(query, ignoreCase = true) }

    val isChanged = !FilterListCheckboxItem.isSameSelection(originalItems = originalItems, currentItems = items)

    val isDirty = !FilterListCheckboxItem.isSameSelection(originalItems = originalItems, currentItems = items)
}
