/*
 * Holds the immutable state of a searchable checkbox list, with every derived flag and count
 * computed once at construction from items, query and the optional checkbox.
 */
package app.checklist

import app.catalog2.FilterListCheckboxItem

public data class CheckListViewState(
    public val originalItems: List<FilterListCheckboxItem>,
    public val items: List<FilterListCheckboxItem> = emptyList(),
    public val isSearchVisible: Boolean,
    public val query: String? = null,
    public val originalCheckBoxItem: CheckBoxItem? = null,
    public val checkBoxItem: CheckBoxItem? = null
) {
    public val hasChecked: Boolean = items.any { it.isSelected }
    public val checkedCount: Int = items.count { it.isSelected }
    public val filteredItems: List<FilterListCheckboxItem> =
        items.filter { it.name.contains(query ?: "", true) }
    /**
     * List comparison checks elements pairwise with equals, so any changed selection or reordering
     * marks the state as changed.
     */
    public val isChanged: Boolean =
        originalItems != items || checkBoxItem != originalCheckBoxItem

    public val hasCheckBoxItem: Boolean = checkBoxItem != null

    public data class CheckBoxItem(
        public val id: String,
        public val title: String,
        public val isChecked: Boolean,
        public val hint: String?
    )
}
