package app.viewbinding

import android.app.Activity
import androidx.viewbinding.ViewBinding

/**
 * @param R Type of the host activity. Used as a receiver type in the [viewBinder] function.
 * @param T 视图绑定类型。
 */
public fun <R: Activity, T: ViewBinding> R.viewBinding(
    viewBinder: (R) -> T,
): ViewBindingProperty2<R, T> {
    // viewBinder receives the host activity typed as R.
    return ActivityViewBindingProperty(viewBinder)
}
