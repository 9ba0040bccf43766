package app.catalog3

import android.view.View

/**
 * Shows the view when block gives true, hides it (GONE) otherwise.
 */
inline fun View.visibilityIf(block: () -> Boolean) {
    visibility = if (block()) View.VISIBLE else View.GONE
}
