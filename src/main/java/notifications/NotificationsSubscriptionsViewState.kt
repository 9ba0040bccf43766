/*
 * Immutable state holding the rows shown in the notifications list; empty by default.
 */
package notifications

import app.catalog.model.ListItem

data class NotificationsSubscriptionsViewState(
    val items: List<ListItem> = emptyList()
)
