/*
 * Wraps the Mindbox SDK in one object: initMindbox configures it with Firebase as the push
 * provider, and the other functions forward device-ID subscriptions, async operations, push
 * clicks, push links and incoming push messages to the matching Mindbox calls. The object adds no
 * fields beyond a self reference.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.content.Intent
import cloud.mindbox.mindbox_firebase.MindboxFirebase
import cloud.mindbox.mobile_sdk.Mindbox
import cloud.mindbox.mobile_sdk.MindboxConfiguration
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import com.google.firebase.messaging.RemoteMessage
import ru.telnelio.wine.R
import ru.telnelio.wine.features.container.ContainerActivity

object MindboxManager {

    /**
     * Returns the object itself, so instance-style callers reach the same singleton.
     */
    val instance: MindboxManager get() = this

    /**
     * The listener receives the device UUID as a nullable String.
     */
    fun setUserIdListener(listener: (String?) -> Unit) = Mindbox.subscribeDeviceUuid(listener)

    fun trackOperation(context: Context, name: String, body: OperationBodyRequest) =
        Mindbox.executeAsyncOperation(context, name, body)

    fun trackPush(context: Context, intent: Intent) = Mindbox.onPushClicked(context, intent)

    fun extractPushLink(intent: Intent): String? = Mindbox.getUrlFromPushIntent(intent)

    fun initMindbox(applicationContext: Application) {
        // The configuration asks the SDK to subscribe a customer when one is created;
        // MindboxFirebase is the only push service passed to init.
        val configuration = MindboxConfiguration.Builder(
            applicationContext,
            "api.mindbox.ru",
            "MINDBOX_ENDPOINT_ID"
        ).subscribeCustomerIfCreated(true).build()
        Mindbox.init(
            applicationContext,
            configuration,
            listOf(MindboxFirebase)
        )
    }

    /**
     * Передаёт пуш-уведомление в Mindbox для показа
     *
     * @param [applicationContext] контекст, полученный из приложения
     */
    fun showPushNotification(
        applicationContext: Context,
        remoteMessage: RemoteMessage
    ): Boolean {

        // These values set the channel the SDK posts the notification under; the icon and
        // ContainerActivity serve as the defaults for the shown push.
        val defaultChannelId = "simpleDefault"
        val defaultChannelName = "Shop common notifications"
        val defaultChannelDescription = "Shop notifications"

        val defaultNotificationIcon = R.drawable.ic_logo_simple
        val defaultClickIntentDestinationActivity = ContainerActivity::class.java

        // A link matching this wildcard pattern opens the same ContainerActivity; the Boolean from
        // handleRemoteMessage is returned unchanged.
        val additionalActivityMap = mapOf("https://shop.example/*" to defaultClickIntentDestinationActivity)
        return Mindbox.handleRemoteMessage(
            applicationContext,
            remoteMessage,
            defaultChannelId,
            defaultChannelName,
            defaultNotificationIcon,
            defaultClickIntentDestinationActivity,
            defaultChannelDescription,
            additionalActivityMap
        )
    }
}
