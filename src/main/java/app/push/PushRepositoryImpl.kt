/*
 * Maps push notifications between the app's NotificationItem model and PushMessageEntity rows in
 * AppDatabase, and sends a token to the backend. Reads come out as a mapped flow or a lookup by
 * id. Writes that save, clear or mark messages read run on Dispatchers.IO through the push message
 * DAO. registerToken is the only network call; it turns the backend reply, or an exception, into a
 * Result after passing it to the error handler.
 */
package app.push

import app.backend.MainApi
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.notification.NotificationItem
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException
import ru.telnelio.wine.service.api.responses.link_converter.LinkConverterResponse
import ru.telnelio.wine.service.database.AppDatabase
import ru.telnelio.wine.service.database.entity.PushMessageEntity

internal class PushRepositoryImpl(
    private val localRepository: AppPreferences,
    private val requestProcessor: ErrorHandler,
    private val backendService: MainApi,
    val appDatabase: AppDatabase,
) : PushNotificationRepository {
    /**
     * Поток сохранённых уведомлений, преобразованных из записей базы данных
     */
    override val messageFlow: Flow<List<NotificationItem>> =
        appDatabase.getPushMessageDao().observeAllPushMessages()
            .map { list ->
                list.map { item ->
                    NotificationItem(
                        id = item.id,
                        title = item.title,
                        message = item.message,
                        deeplink = item.deeplink,
                        isRead = item.isRead,
                        receivedTimestamp = item.receivedTimestamp
                    )
                }
            }

    /**
     * Sends the token through convertLink; a null reply counts as success with no payload.
     */
    override suspend fun registerToken(token: String): Result<LinkConverterResponse?> =
        try {
            backendService.convertLink(token)?.let {
                // The error handler sees every non-null reply, successful or not, before it is
                // wrapped.
                requestProcessor.handleResponse(it)
                // On failure the message is the first server error, or "server error <innerCode>"
                // when the list is empty; for example innerCode 500 with no errors gives "server
                // error 500".
                if (it.isSuccess) Result.Success(it)
                else Result.Failure(java.lang.Exception(it.errors.firstOrNull() ?: "server error ${it.innerCode}"))
            } ?: Result.Success(null)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine stops instead of getting a Failure
            // result.
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }

    /**
     * Сохранение push-уведомления в базу данных
     */
    override suspend fun saveMessage(notification: NotificationItem) = withContext(Dispatchers.IO) {
        appDatabase.getPushMessageDao().insertPushMessage(
            PushMessageEntity(
                id = notification.id,
                title = notification.title,
                message = notification.message,
                deeplink = notification.deeplink,
                isRead = notification.isRead,
                receivedTimestamp = notification.receivedTimestamp
            )
        )
    }

    /**
     * Очистка всех push-уведомлений
     */
    override suspend fun clearMessages(){
        withContext(Dispatchers.IO) {
            appDatabase.getPushMessageDao().deleteAllPushMessages()
        }
    }

    override suspend fun markAsRead(ids: List<String>) = withContext(Dispatchers.IO) {
        val dao = appDatabase.getPushMessageDao()
        // Each id is read and then written back as a copy with isRead set; ids that have no stored
        // row are skipped.
        ids.forEach { id -> dao.getPushMessageById(id)?.let { dao.insertPushMessage(it.copy(isRead = true)) } }
    }

    /**
     * Поиск уведомления по ID
     */
    override suspend fun findMessage(id: String): NotificationItem? =
        withContext(Dispatchers.IO) {
            // Returns null when no row has this id; fields are copied in constructor order.
            appDatabase.getPushMessageDao().getPushMessageById(id)?.let { message ->
                NotificationItem(
                    message.id,
                    message.title,
                    message.message,
                    message.deeplink,
                    message.isRead,
                    message.receivedTimestamp
                )
            }
        }

    /**
     * Сохранение списка push-уведомлений в базу данных
     */
    override suspend fun saveMessages(messages: List<PushMessageEntity>) =
        withContext(Dispatchers.IO) {
            val dao = appDatabase.getPushMessageDao()
            // Inserts one row at a time; an empty list writes nothing.
            messages.forEach { dao.insertPushMessage(it) }
        }
}
