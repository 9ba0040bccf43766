/*
 * Snackbar behavior that, each time a touch on the bar ends or is cancelled, animates the bar
 * upward by its own height plus the status bar height. getStatusBarHeight supplies that extra
 * height from the system dimension resource. The interception result itself is always left to the
 * superclass.
 */
package ru.telnelio.wine.ui.behavior

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import o0.b_2

class SwipeDismissBehavior : BaseTransientBottomBar.Behavior {

    constructor() : super()

    /**
     * Constructor with the signature used for inflation from XML; context and attrs are not passed
     * on to super.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super()

    @SuppressLint("InternalInsetResource")
    private fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when no such resource exists, so the check yields a height of 0
        // in that case.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            getDimensionPixelSize(context, resourceId)
        } else 0
    }

    /**
     * Returns the fixed value 24 if the lookup throws.
     */
    private fun getDimensionPixelSize(context: Context, resourceId: Int): Int {
        return try {
            context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            24
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // When the touch ends, slide the bar up out of sight, past the status bar
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val context = parent.context
                // Example: a 120 px bar with a 63 px status bar gets translationY -183 over 300
                // ms. Animation runs on its own and does not consume the event.
                child.animate()
                    .translationY(-(child.height.toFloat() + getStatusBarHeight(context)))
                    .setInterpolator(b_2())
                    .setDuration(300)
                    .start()
            }
        }
        // Returning the superclass result keeps the base behavior's interception decision
        // unchanged.
        return super.onInterceptTouchEvent(parent, child, event)
    }

    companion object
}
