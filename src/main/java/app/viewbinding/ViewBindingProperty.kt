package app.viewbinding

import androidx.viewbinding.ViewBinding
import app.viewbinding.utils.checkMainThread
import app.viewbinding.utils.requireMainThread
import kotlin.reflect.KProperty

/**
 * Caches one binding until clear(); subclasses decide when clear() runs.
 */
internal abstract class ViewBindingProperty<in R: Any, T: ViewBinding>(
    private val viewBinder: (R) -> T
): ViewBindingProperty2<R, T> {
    private var binding: T? = null

    open fun clear() {
        checkMainThread()
        binding = null
    }

    /**
     * Returns the binding, creating it with [viewBinder] on first access.
     * Must be called on the main thread.
     */
    override fun getValue(
        thisRef: R,
        property: KProperty<*>,
    ): T {
        requireMainThread("Access to ViewBinding from non UI (Main) thread forbidden")
        // viewBinder runs only on the first read after creation or clear(); later reads return the
        // cached binding.
        return binding ?: viewBinder(thisRef).also {
            binding = it
        }
    }
}
