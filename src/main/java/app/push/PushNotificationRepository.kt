/*
 * Push messages for the app: a flow of the stored list as NotificationItems, registering the
 * device token with the backend, and saving, finding, marking read and clearing the stored
 * messages.
 */
package app.push

import app.notification.NotificationItem
import app.result.Result
import kotlinx.coroutines.flow.Flow
import ru.telnelio.wine.service.api.responses.link_converter.LinkConverterResponse
import ru.telnelio.wine.service.database.entity.PushMessageEntity

interface PushNotificationRepository {
    val messageFlow: Flow<List<NotificationItem>>
    suspend fun registerToken(token: String): Result<LinkConverterResponse?>
    /**
     * Saves a single NotificationItem; saveMessages takes stored entities instead.
     */
    suspend fun saveMessage(notification: NotificationItem)
    suspend fun clearMessages()
    /**
     * Null when no message has this id.
     */
    suspend fun findMessage(id: String): NotificationItem?
    suspend fun markAsRead(ids: List<String>)
    suspend fun saveMessages(messages: List<PushMessageEntity>)
}
