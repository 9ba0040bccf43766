package notification.history

import app.ui.text.TextResource
import ru.telnelio.wine.R

data class NotificationHistoryViewState(
    val notifications: List<NotificationHistoryItem> = emptyList(),
    val emptyText: TextResource = TextResource.createResource(R.string.empty),
    val isLoading: Boolean = false,
) {
    /**
     * Список уведомлений не пуст.
     *
     * List of notifications is not empty.
     */
    val hasNotifications = notifications.isNotEmpty()

    /**
     * Список уведомлений пуст.
     *
     * List of notifications is empty.
     */
    val isEmpty = notifications.isEmpty()

    /**
     * Цвет фона.
     *
     * Background color.
     */
    val backgroundColorRes =
        if (hasNotifications) R.color.page_background else R.color.empty_background
}
