/*
 * Hides the keyboard through the host activity; requireActivity throws if the fragment is
 * detached.
 */
package app.util2

import androidx.fragment.app.Fragment

fun Fragment.configureActivity() {
    requireActivity().hideKeyboard()
}
