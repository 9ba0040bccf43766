package notification.history

import app.ui.base.ResultState

sealed class NotificationAction : ResultState {
    /**
     * Carries the tapped item whole, including its deeplink.
     */
    data class OnNotificationClick(val notification: NotificationHistoryItem) : NotificationAction()
}
