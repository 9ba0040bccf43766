package app.util

import app.util.reflect.ThrowableSuppressor

abstract class ThrowableSuppression : ThrowableSuppressor() {

    // An unknown SDK level (not running on Android) counts as new enough.
    private val isSdkAtLeast19 by lazy { SdkInfo.sdkInt == null || SdkInfo.sdkInt >= 19 }

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed exists on Android only from API 19, so older levels fall back to
        // the superclass implementation.
        if (isSdkAtLeast19) {
            cause.addSuppressed(exception)
            return
        }
        super.addSuppressedSafely(cause, exception)
    }

    private object SdkInfo {
        // Android's SDK level read by reflection; null when missing or not positive.
        val sdkInt: Int? =
            runCatching { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int }
                .getOrNull()
                ?.takeIf { it > 0 }
    }
}
