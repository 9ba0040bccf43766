/*
 * The derived flags are computed once when each state is built, so every copy recomputes them from
 * its own items, originals and query.
 */
package ui.filterlist

import app.catalog2.FilterListCheckboxItem

data class FiltersListViewState(
    val items: List<FilterListCheckboxItem> = emptyList(),
    val originalItems: List<FilterListCheckboxItem> = emptyList(),
    val query: String = ""
) {

    val isChanged: Boolean = items != originalItems
    val hasSelectedItems: Boolean = items.any { it.isSelected }
    /**
     * The name match ignores case, so "Red" matches the query "re".
     */
    val visibleItems = items.filter { it.name.contains(query, ignoreCase = true) }

}
