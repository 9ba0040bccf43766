package app.ui

import android.app.Activity
import app.util2.getInputMethodManager

/**
 * Uses the decor view's window token, so no view needs focus.
 */
fun Activity.hideKeyboard(flags: Int = 0) {
    getInputMethodManager(this).hideSoftInputFromWindow(this.window.decorView.windowToken, flags)
}
