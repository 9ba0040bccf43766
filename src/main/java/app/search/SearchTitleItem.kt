/*
 * Section header row keyed by its TextResource's toString, with its data-class hash cached once as
 * diffHash.
 */
package app.search

import app.catalog.model.ListItem
import app.ui.text.TextResource

data class SearchTitleItem(
    val text: TextResource,
    val isNeedClearVisible: Boolean,
) : ListItem {
    override val itemId: String = text.toString()
    private val hash: Int = hashCode()
    override val diffHash: Int get() = hash
}
