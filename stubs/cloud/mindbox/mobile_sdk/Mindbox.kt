// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, not served): no Mindbox server; pushes are left to the app.
package cloud.mindbox.mobile_sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID

object Mindbox {
    private const val EXTRA_PUSH_URL = "mindbox_push_url"
    private var configuration: MindboxConfiguration? = null
    private var deviceUuid: String? = null

    /** Keeps the configuration and this installation's device id (made once, kept in preferences). */
    fun init(context: Context, configuration: MindboxConfiguration, pushServices: List<MindboxPushService>) {
        this.configuration = configuration
        val prefs = context.getSharedPreferences("mindbox", Context.MODE_PRIVATE)
        deviceUuid = prefs.getString("device_uuid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_uuid", it).apply() }
    }

    /** Hands the device id to the subscriber once init has made it. */
    fun subscribeDeviceUuid(subscription: (String) -> Unit) {
        deviceUuid?.let(subscription)
    }

    /** Reports a push click to Mindbox; there is no Mindbox server here. */
    fun onPushClicked(context: Context, intent: Intent) {
    }

    /** The link of a Mindbox push the intent was opened from; null for any other intent. */
    fun getUrlFromPushIntent(intent: Intent?): String? = intent?.getStringExtra(EXTRA_PUSH_URL)

    /** Sends an operation to Mindbox; there is no Mindbox server here, so it goes nowhere. */
    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
    }

    /** Shows the push when it is Mindbox's own; none is here, so the app shows it itself (false). */
    fun handleRemoteMessage(
        context: Context,
        message: RemoteMessage?,
        channelId: String,
        channelName: String,
        pushSmallIcon: Int,
        defaultActivity: Class<out Activity>,
        channelDescription: String? = null,
        activities: Map<String, Class<out Activity>>? = null
    ): Boolean = false
}
