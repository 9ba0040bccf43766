package app.adapter.delegates

import app.catalog.model.ListItem

/**
 * A thin line between two blocks of a list.
 */
object Divider : ListItem {
    override val itemId: String = "divider"
    override val diffHash: Int = 0
}

/**
 * An empty gap between two blocks of a list.
 */
object Spacer : ListItem {
    override val itemId: String = "spacer"
    override val diffHash: Int = 0
}
