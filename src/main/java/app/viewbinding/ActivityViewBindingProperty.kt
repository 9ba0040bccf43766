package app.viewbinding

import android.app.Activity
import androidx.viewbinding.ViewBinding

/**
 * The binding lives as long as the activity, so it is never cleared before the activity is gone.
 */
internal class ActivityViewBindingProperty<in A : Activity, T : ViewBinding>(
    viewBinder: (A) -> T,
) : ViewBindingProperty<A, T>(viewBinder)
