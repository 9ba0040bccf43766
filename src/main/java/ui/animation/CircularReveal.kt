/*
 * Plays a circular reveal on a view and forwards the animator's start, end and cancel events to a
 * RevealCallback. startCircularReveal works out the centre and end radius from the view's current
 * size, makes the view visible, attaches the listener and starts the animation.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

object CircularReveal {
    interface RevealCallback {
        fun onRevealStart(view: View): Boolean
        fun onRevealEnd(view: View): Boolean
        fun onRevealCancel(view: View): Boolean
    }

    const val revealSegments = 8

    private var shortDuration = 150
    private var _mediumDuration = 400
    /**
     * Read-only getter over the private mutable value.
     */
    val mediumDuration get() = _mediumDuration
    private var longDuration = 800

    fun startCircularReveal(view: View, listener: RevealCallback) {
        // Reveal starts 24dp in from the right edge, vertically centred
        val revealStartPointX = view.width - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            view.resources.displayMetrics
        ).toInt()

        val revealStartPointY = view.height / 2

        // For example, a 1080 by 400 view gives an end radius of 1080.
        val revealEndRadius = max(view.width, view.height).toFloat()

        ViewAnimationUtils.createCircularReveal(
            view,
            revealStartPointX,
            revealStartPointY,
            0f,
            revealEndRadius
        ).apply {
            // The view becomes visible just before start, so the reveal grows from radius 0
            // instead of the view popping in.
            view.visibility = View.VISIBLE
            addListener(RevealAnimatorListener(listener, view))
        }.start()
    }

    internal class RevealAnimatorListener(private val listener: RevealCallback, private val view: View) :
        AnimatorListenerAdapter() {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // The Boolean the callback returns is ignored here, and the same holds for the other
            // two events.
            listener.onRevealEnd(view)
        }

        override fun onAnimationCancel(animation: Animator) {
            listener.onRevealCancel(view)
        }

        override fun onAnimationStart(animation: Animator) {
            listener.onRevealStart(view)
        }
    }

}
