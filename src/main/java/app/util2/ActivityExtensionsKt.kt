/*
 * Hides the soft keyboard for this activity's window, passing flags through.
 */
package app.util2

import android.app.Activity

fun Activity.hideKeyboard(flags: Int = 0) {
    inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, flags)
}
