/*
 * View helpers for on-screen visibility checks, dp and px conversion with the system display
 * density, and margin updates.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

fun View.isVisibleOnScreen(): Boolean {
    val scrollBounds = Rect()
    val actualWidth = right - left
    val actualHeight = bottom - top
    // A view with zero width or height is never visible; otherwise its full bounds are clipped
    // against its ancestors, and a view with no parent counts as visible.
    return if (actualWidth > 0 && actualHeight > 0) {
        scrollBounds.set(0, 0, actualWidth, actualHeight)
        parent == null || this.parent.getChildVisibleRect(this, scrollBounds, null)
    } else false
}

fun pxToDp(px: Int): Int {
    // The result is truncated toward zero, so at density 2.75, 100 px gives 36 dp.
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

fun dpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

fun dpToPxFloat(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // This cast throws if the layout params are not MarginLayoutParams. Assigning layoutParams
    // back makes the view lay out again.
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.setMargins(left, top, right, bottom)
    layoutParams = p
}
