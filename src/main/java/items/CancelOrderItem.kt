package items

import app.catalog.model.ListItem

/**
 * The cancel-order button row at the end of an order card.
 */
class CancelOrderItem : ListItem {
    override val itemId = CancelOrderItem::class.java.name
    override val diffHash = 0
}
