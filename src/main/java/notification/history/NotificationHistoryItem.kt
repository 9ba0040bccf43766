/*
 * Display model for one notification history row, with its identity and diff hash for list
 * diffing.
 */
package notification.history

import app.catalog.model.ListItem

data class NotificationHistoryItem(
    val id: String,
    val title: String,
    val message: String,
    val deeplink: String,
    val isRead: Boolean,
    val date: String
) : ListItem {

    override val itemId: String = id
    override val diffHash: Int = hashCode()
}
