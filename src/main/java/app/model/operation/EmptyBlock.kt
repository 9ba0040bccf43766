package app.model.operation

import app.catalog.model.ListItem

/**
 * A loyalty programme block of an unknown type or without content; it shows as an empty row.
 */
class EmptyBlock : ListItem {
    override val itemId: String = "empty"
    override val diffHash: Int = 0
}
