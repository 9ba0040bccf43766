package app.shop.model

import app.catalog.FilterItem
import app.catalog.model.ListItem

/**
 * A yes/no filter of the full filter list, shown as a switch row.
 */
data class FilterCheckItem(
    val id: String,
    val title: String,
    val filter: FilterItem.SelectableItem,
) : ListItem {
    override val itemId: String get() = id
    override val diffHash: Int get() = hashCode()
}
