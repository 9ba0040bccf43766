package app.viewbinding

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * A delegate that hands out the view binding of its host.
 */
public interface ViewBindingProperty2<in R : Any, out T : ViewBinding> : ReadOnlyProperty<R, T>
