/*
 * Receives Firebase push messages, stores each one in the notification repository and, when
 * MindboxManager does not display a message, shows it through NotificationPresenter. Storage runs
 * as a coroutine on the IO dispatcher under a service-owned supervisor job and is not awaited, so
 * display goes ahead meanwhile. Injection in onCreate must happen before any message arrives, and
 * onDestroy cancels unfinished saves. New tokens go to PushTokenManager.
 */
package ru.telnelio.wine.service.messaging

import android.net.Uri
import app.notification.NotificationItem
import app.push.PushNotificationRepository
import app.util.PushTokenManager
import app.util2.MindboxManager
import app.util2.NotificationPresenter
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.config.ConfigProvider

class SimpleFirebaseMessagingService : FirebaseMessagingService(), CoroutineScope {

    /**
     * Because this is a supervisor job, one failed save does not cancel the other pending saves.
     */
    private val scope: CompletableJob = SupervisorJob(null)

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO

    @Inject
    lateinit var notificationRepository: PushNotificationRepository

    override fun onCreate() {
        super.onCreate()
        // Application must implement ConfigProvider. Injection fills the lateinit
        // repository before any message arrives.
        val configProvider = application as ConfigProvider
        configProvider.config.injectMessagingService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending saves are cancelled here, so a message that arrives late may never be stored.
        scope.cancel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        launch {
            // Разбираем данные уведомления
            val uniqueKey = remoteMessage.data["uniqueKey"] ?: remoteMessage.messageId ?: "unknown"
            val title     = remoteMessage.data["title"] ?: remoteMessage.notification?.title ?: ""
            val body      = remoteMessage.data["message"] ?: remoteMessage.notification?.body ?: ""
            // Storage prefers clickUrl over deepLink, while the manual display below reads only
            // deepLink.
            val deepLink  = remoteMessage.data["clickUrl"] ?: remoteMessage.data["deepLink"] ?: ""
            val timestamp = System.currentTimeMillis()

            notificationRepository.saveMessage(
                NotificationItem(
                    id = uniqueKey,
                    title = title,
                    message = body,
                    deeplink = deepLink,
                    isRead = false,
                    receivedTimestamp = timestamp
                )
            )
        }

        if (!MindboxManager.showPushNotification(applicationContext, remoteMessage)) {

            // Ручное отображение уведомлений
            var deepLink: String? = null
            var link: Uri? = null
            if (remoteMessage.data.isNotEmpty()) {
                remoteMessage.data["deepLink"]?.let {
                    // An http prefix also matches https and sends the value as text to the
                    // deep-link presenter; anything else, such as a custom scheme, becomes a Uri.
                    if (it.startsWith("http")) {
                        deepLink = it
                    } else {
                        link = Uri.parse(it)
                    }
                }
            }
            // Data-only messages are stored but never shown by this branch.
            remoteMessage.notification?.let { notification ->
                deepLink?.let {
                    NotificationPresenter.showDeepLinkNotification(
                        this,
                        title = notification.title,
                        body = notification.body,
                        deepLink = it
                    )
                    // This non-local return ends onMessageReceived, so the plain notification is
                    // not shown as well.
                    return
                }
                NotificationPresenter.showNotification(
                    this,
                    title = notification.title,
                    body = notification.body,
                    deepLink = link
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        saveToken(token)
    }

    private fun saveToken(token: String) {
        PushTokenManager.setPushToken(applicationContext, token)
    }

    companion object {

    }

}
