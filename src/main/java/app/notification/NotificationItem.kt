package app.notification

/**
 * One push message as the app keeps and shows it.
 */
data class NotificationItem(
    val id: String,
    val title: String,
    val message: String,
    val deeplink: String,
    val isRead: Boolean,
    val receivedTimestamp: Long
)
