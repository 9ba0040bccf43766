/*
 * Extends the lazily built binding so it is dropped when the fragment's view is destroyed. Each
 * read registers a lifecycle callback on the fragment's parent FragmentManager, at most once. When
 * that callback sees this fragment's view destroyed, it calls clear, which drops the binding and
 * unregisters the callback. The next read after a new view then builds a fresh binding and
 * registers again.
 */
package app.viewbinding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.viewbinding.utils.referenceOf
import kotlin.reflect.KProperty

internal class FragmentViewBindingDelegate<T: ViewBinding>(
    viewBinder: (Fragment) -> T,
): ViewBindingProperty<Fragment, T>(viewBinder) {
    private var fragmentManager: FragmentManager? = null
    private var lifecycleCallback: FragmentManager.FragmentLifecycleCallbacks? = null
    inner class FragmentViewDestroyedCallback(fragment: Fragment): FragmentManager.FragmentLifecycleCallbacks() {
        private val fragment: Fragment by referenceOf(fragment)
        override fun onFragmentViewDestroyed(
            fm: FragmentManager,
            f: Fragment,
        ) {
            // The manager reports view destruction for each of its fragments, so only the matching
            // instance clears.
            if(fragment === f) {
                clear()
            }
        }
    }

    private fun registerCallback(fragment: Fragment) {
        // Every read after the first returns here until clear resets lifecycleCallback.
        if(lifecycleCallback != null) {
            return
        }
        fragmentManager = fragment.parentFragmentManager
        FragmentViewDestroyedCallback(fragment).also {
            fragmentManager!!.registerFragmentLifecycleCallbacks(it, false)
        }.also {
            lifecycleCallback = it
        }
    }

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T  = super.getValue(thisRef, property).also {
        registerCallback(thisRef)
    }

    override fun clear() {
        super.clear()
        lifecycleCallback?.run {
            fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
        }
        fragmentManager =  null
        lifecycleCallback = null
    }
}
