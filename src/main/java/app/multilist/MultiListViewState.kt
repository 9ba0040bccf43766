/*
 * Holds a checkbox list, its starting copy and a search query; derived values filter items by name
 * and compare selections.
 */
package app.multilist

import app.catalog2.FilterListCheckboxItem

data class MultiListViewState(
        val originalItems: List<FilterListCheckboxItem> = emptyList(),
        val items: List<FilterListCheckboxItem> = emptyList(),
        val query: String = ""
) {

    /**
     * An empty query matches every item.
     */
    val filteredItems: List<FilterListCheckboxItem> = items.filter {
        it.name.contains(query, ignoreCase = true)
    }

    val isChanged = !FilterListCheckboxItem.isSameSelection(originalItems, items)

    val hasAnyChecked = items.any { it.isSelected }
}
