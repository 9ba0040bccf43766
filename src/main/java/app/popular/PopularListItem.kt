/*
 * Wraps the popular tiles as one catalog row whose fixed item id keeps it a single stable entry.
 */
package app.popular

import app.catalog.model.ListItem

data class PopularListItem(val items: List<ListItem>) : ListItem {
    override val itemId: String = "popular"
    private val cachedHashCode = hashCode()

    override val diffHash: Int get() = cachedHashCode

    val isNonEmpty: Boolean = items.isNotEmpty()
    val isItemsEmpty: Boolean = items.isEmpty()

    companion object {
        const val MAX_VISIBLE = 8
    }
}
