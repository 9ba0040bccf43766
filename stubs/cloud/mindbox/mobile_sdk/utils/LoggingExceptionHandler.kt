// Stand-in for the Mindbox SDK's guard (cloud.mindbox:mobile-sdk, not served): an SDK error is logged, never thrown into the app.
package cloud.mindbox.mobile_sdk.utils

import android.util.Log

object LoggingExceptionHandler {
    fun <T> runCatching(defaultValue: T, block: () -> T): T = try {
        block()
    } catch (e: Throwable) {
        Log.e("Mindbox", "SDK error", e)
        defaultValue
    }
}
