/*
 * A list row holding one text resource, with a fixed item id and a diff hash computed once.
 */
package app.lastarticle

import app.catalog.model.ListItem
import app.ui.text.TextResource

internal data class LastArticleItem(val text: TextResource) : ListItem {

    private val hash = hashCode()
    override val diffHash: Int get() = hash
    override val itemId = ITEM_ID

    companion object {
        private const val ITEM_ID = "last_card"
    }
}
