/*
 * Notification list entry: all instances share one class-name itemId, and diffHash changes with
 * the text.
 */
package app.notifications

import app.catalog.model.ListItem

data class NotificationItem(
    val text: String
) : ListItem {

    override val itemId: String
        get() = NotificationItem::class.java.name

    override val diffHash: Int get() {
        return hashCode()
    }

    companion object
}
