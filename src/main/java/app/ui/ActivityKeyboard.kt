/*
 * Hides the soft keyboard using the window token of the activity's decor view.
 */
package app.ui

import android.app.Activity
import app.util2.inputMethodManager

fun Activity.hideKeyboard(flags: Int = 0) {
    inputMethodManager.hideSoftInputFromWindow(this.window.decorView.windowToken, flags)
}
