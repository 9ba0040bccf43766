package app.nav

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Puts fragment in place of this one, in the same container; Back returns here.
 */
fun Fragment.open(fragment: Fragment) {
    val container = (requireView().parent as View).id
    parentFragmentManager.beginTransaction().replace(container, fragment).addToBackStack(null).commit()
}
