/*
 * Wraps a list of set entries and a deeplink as a single row, with its empty flags precomputed.
 */
package app.sets

import app.catalog.model.ListItem

data class SetListItem(val categoryId: Int, val items: List<ListItem>, val deeplink: String) : ListItem {

    override val itemId = "main_sets"

    override val diffHash = hashCode()

    val isItemsEmpty = items.isEmpty()
    val hasItems = items.isNotEmpty()

    companion object
}
