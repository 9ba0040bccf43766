// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, not served): no Mindbox server; pushes are left to the app.
package cloud.mindbox.mobile_sdk

import android.app.Activity
import android.content.Context
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService
import com.google.firebase.messaging.RemoteMessage

object Mindbox {
    private var configuration: MindboxConfiguration? = null

    fun init(context: Context, configuration: MindboxConfiguration, pushServices: List<MindboxPushService>) {
        this.configuration = configuration
    }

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
