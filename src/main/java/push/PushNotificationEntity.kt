package push

/**
 * A stored push notification as the screens count and list it; isRead tells the unread ones apart.
 */
data class PushNotificationEntity(
    val id: String,
    val title: String,
    val message: String,
    val deeplink: String,
    val isRead: Boolean,
    val receivedTimestamp: Long
)
