package notification.history

import app.notification.NotificationItem
import java.text.SimpleDateFormat
import java.util.Locale

fun List<NotificationItem>.mapNotifications(): List<NotificationHistoryItem> {
    // Built once per call and shared across all items; SimpleDateFormat is not thread-safe. It
    // uses the device language's month names.
    val formatter = SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())

    return map {
        NotificationHistoryItem(
            id = it.id,
            title = it.title,
            message = it.message,
            deeplink = it.deeplink,
            isRead = it.isRead,
            date = formatDate(it.receivedTimestamp, formatter)
        )
    }
}

/**
 * A timestamp that fails to format gives an empty date instead of failing the whole list.
 */
private fun formatDate(timestamp: Long, formatter: SimpleDateFormat): String = try {
    formatter.format(timestamp)
} catch (e: Exception) {
    ""
}
