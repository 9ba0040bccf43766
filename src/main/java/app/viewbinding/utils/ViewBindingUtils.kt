package app.viewbinding.utils

import android.os.Looper
import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty

internal fun checkMainThread() {
    requireMainThread("The method must be called on the main thread")
}

internal fun requireMainThread(message: String) {
    check(Looper.myLooper() == Looper.getMainLooper()) { message }
}

/**
 * Holds the value weakly, so the delegate does not keep its host alive; reading it after the host
 * is collected throws.
 */
internal fun <T : Any> referenceOf(value: T): ReadOnlyProperty<Any?, T> {
    val reference = WeakReference(value)
    return ReadOnlyProperty { _, _ -> checkNotNull(reference.get()) { "The referenced object is gone" } }
}
