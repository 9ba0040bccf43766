/*
 * Immutable state of the orders screen, replaced on every reduction through copy.
 */
package orders

import app.catalog.model.ListItem
import app.user.UserProfileEntity
import orders2.NotificationItem

data class OrdersViewState(
    val items: List<ListItem> = emptyList(),
    val isLoading: Boolean = true,
    val profile: UserProfileEntity? = null,
    val isSystemNotificationAllowed: Boolean = false,
    val emptyText: String = ""
) {
    // Only notification items present means there are no orders.
    val isEmpty: Boolean = items.all { it is NotificationItem } && !isLoading
}
