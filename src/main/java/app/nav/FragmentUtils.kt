/*
 * Extension that swaps a fragment into a container on the parent manager and adds it to the back
 * stack.
 */
package app.nav

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import ru.telnelio.wine.R
import app.logging.Logger

public fun Fragment.replaceFragment(
    fragment: Fragment,
    @IdRes container: Int = R.id.hostFragment,
) {
    // Any exception is logged at debug level and swallowed, so the caller is not told that the
    // replace failed.
    try {
        parentFragmentManager.beginTransaction().replace(container, fragment).addToBackStack(null).commit()
    } catch (t: Exception) {
        Logger.logDebugThrowable(t)
    }
}
