/*
 * Models a search hint row whose text also serves as its itemId.
 */
package app.ui.items

import app.catalog.model.ListItem

data class SearchScrollingHint(
    val text: String
) : ListItem {

    override val itemId: String = text
    private val cachedHash = hashCode()

    override val diffHash: Int
        get() = cachedHash

}
