/*
 * Sorting control list item that carries the sort options and picks its colors from a private
 * selection flag.
 */
package app.catalog2

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import sorting.SortItem

data class CatalogSortingItem(
    private val isSelected: Boolean,
    val sorting: List<SortItem>,
) : ListItem {

    /**
     * The id is constant, but the private isSelected still feeds equality and hashCode, so
     * toggling it changes diffHash.
     */
    override val itemId: String = "catalog_sorting_item"
    val selectedColorRes: Int = if (isSelected) R.color.bg5 else R.color.bg0
    val unselectedColorRes: Int = if (!isSelected) R.color.bg8 else R.color.bg0
    val selectedTextColorRes: Int = if (isSelected) R.color.bg5 else R.color.bg6

    override val diffHash: Int get() = cachedHashCode
    private val cachedHashCode: Int = hashCode()

    companion object {
    }
}
