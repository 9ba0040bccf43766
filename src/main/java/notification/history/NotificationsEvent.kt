/*
 * Content states for the notification screen: the loaded raw notifications with an optional
 * empty-list message, and a converted deeplink response.
 */
package notification.history

import app.notification.NotificationItem
import app.ui.base.ContentState
import ru.telnelio.wine.service.api.responses.link_converter.LinkConverterResponse

sealed class NotificationsEvent : ContentState {
    data class NotificationsLoaded(
        val notifications: List<NotificationItem>,
        val emptyNotificationsMessage: String?
    ) : NotificationsEvent()

    data class DeeplinkDecoded(val deeplink: LinkConverterResponse) : NotificationsEvent()
}
