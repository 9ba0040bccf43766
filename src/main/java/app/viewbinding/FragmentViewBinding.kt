package app.viewbinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding is cleared when the view of the fragment is destroyed.
 * @param T 视图绑定类型。
 */
public fun <T: ViewBinding> fragmentViewBinding(
    viewBinder: (Fragment) -> T,
): ViewBindingProperty2<Fragment, T> = FragmentViewBindingDelegate(viewBinder)
