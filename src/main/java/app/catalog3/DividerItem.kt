package app.catalog3

import app.catalog.model.ListItem

/**
 * The empty cell that evens out a two-column product grid.
 */
object DividerItem : ListItem {
    override val itemId: String = "divider"
    override val diffHash: Int = 0
}
