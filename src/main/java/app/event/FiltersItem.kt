/*
 * As a data class, its generated equality and hash cover the six constructor properties; diffHash
 * is declared in the body and snapshots that hash.
 */
package app.event

import app.catalog.model.ListItem

data class FiltersItem(
    val title: String,
    val slug: String,
    val type: String,
    val showSearch: Boolean,
    val items: List<FilterItemItem>,
    val checkedItems: List<FilterItemItem>?,
) : ListItem {

    override val itemId: String = title

    override val diffHash: Int = hashCode()

    /**
     * Returns null when checkedItems is null and "" when it is empty; names A and B give "A, B".
     */
    fun joinCheckedNames(): String? {
        return checkedItems?.joinToString(", ", transform = FilterItemItem::name)
    }
}
