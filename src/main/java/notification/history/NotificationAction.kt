/*
 * User action result for a tapped notification history row, carrying its item.
 */
package notification.history

import app.ui.base.ResultState

sealed class NotificationAction : ResultState {
    data class NotificationClick(val notification: NotificationHistoryItem) : NotificationAction()
}
