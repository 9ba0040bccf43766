/*
 * Wraps the order cards for the horizontal panel, with flags that drive its padding and header
 * shimmer.
 */
package app.orders

import app.catalog.model.ListItem

data class OrderListItem(val orders: List<HomeScreenOrderItem>) : ListItem {
    override val itemId: String = "orders"
    private val cachedHash = hashCode()
    override val diffHash: Int get() = cachedHash
    val isEmpty = orders.isEmpty()
    val hasMultipleOrders = orders.size > 1

    companion object {
        const val MAX_VISIBLE = 8
    }
}
