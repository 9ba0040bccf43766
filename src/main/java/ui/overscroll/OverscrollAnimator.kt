/*
 * Keeps a possibly scaled view covering the span from topLimit to bottomLimit by moving its Y. A
 * fling glides until an edge leaves the span, and then a spring takes over with the fling's
 * velocity; snapToBounds starts that spring from rest. Each new motion first cancels all three
 * animators.
 */
package ui.overscroll

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class OverscrollAnimator(
    private val targetView: View,
    private val topLimit: Float,
    private val bottomLimit: Float,
    private val minScale: Float,
    private val springAnimation: SpringAnimation,
    private val flingAnimation: FlingAnimation,
    private val translationAnimator: ObjectAnimator
): OverscrollBehavior {

    /**
     * All instances built here share one resetAnimator, and each animateBy retargets it to its own
     * view before starting.
     */
    constructor(
        targetView: View,
        topLimit: Float,
        bottomLimit: Float,
        minScale: Float
    ) : this(
        targetView,
        topLimit,
        bottomLimit,
        minScale,
        SpringAnimation(targetView, yProperty).setSpring(springForce),
        FlingAnimation(targetView, DynamicAnimation.Y).setFriction(3f),
        resetAnimator
    )

    /**
     * Re-attaches the bounds check that cancelAnimations detached, so it runs only during flings.
     */
    override fun fling(velocity: Float) {
        cancelAnimations()
        flingAnimation.addUpdateListener(updateListener)
        flingAnimation.setStartVelocity(velocity).start()
    }

    /**
     * Retargeting is needed because the secondary constructor hands every instance the same
     * animator.
     */
    override fun animateBy(distance: Float) {
        cancelAnimations()
        translationAnimator.setTarget(targetView)
        // Given one value, the animator starts from the current translationY, and the shared
        // animator's zero duration applies the shift at once.
        translationAnimator.setFloatValues(targetView.translationY + distance)
        translationAnimator.start()
    }

    /**
     * Zero velocity starts the spring from rest, and a view already in bounds stays put.
     */
    override fun snapToBounds() {
        val bounds = computeTouchBounds()
        if (isOutOfBounds(bounds)) {
            moveIntoBounds(bounds, 0f)
        }
    }

    /**
     * The first out-of-bounds frame cancels the fling, which detaches this listener, and the
     * spring carries on with that frame's velocity.
     */
    private val updateListener = object : DynamicAnimation.OnAnimationUpdateListener {
        override fun onAnimationUpdate(animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
            val bounds = computeTouchBounds()
            if (isOutOfBounds(bounds)) {
                moveIntoBounds(bounds, velocity)
            }
        }
    }

    init {
        translationAnimator.setTarget(targetView)
    }

    /**
     * Clamps scaleX into 1..minScale, the range computeTouchBounds also assumes.
     */
    private fun moveIntoBounds(bounds: Rect, velocity: Float) {
        val scaleY = when {
            minScale < targetView.scaleX ->  minScale
            targetView.scaleX < 1f -> 1f
            else -> targetView.scaleX
        }
        // Extra height gained by scaling, split between top and bottom
        val diff = (targetView.height * scaleY - targetView.height) / 2

        // Example: height 400 at a clamped scale of 1.5 gives diff 100; with the default centred
        // pivot, Y = topLimit + 100 puts the scaled top on topLimit.
        when {
            // This case is checked first, so the top wins when a short view leaves both gaps.
            topLimit < bounds.top -> {
                cancelAnimations()
                springAnimation.setStartVelocity(velocity).animateToFinalPosition(topLimit + diff)
            }
            bounds.bottom < bottomLimit -> {
                cancelAnimations()
                // The scaled bottom is Y + height + diff, which lands on bottomLimit.
                springAnimation.setStartVelocity(velocity).animateToFinalPosition(bottomLimit - targetView.height - diff)
            }
        }
    }

    private fun cancelAnimations() {
        translationAnimator.cancel()
        springAnimation.cancel()
        flingAnimation.cancel()
        flingAnimation.removeUpdateListener(updateListener)
    }

    /**
     * Returns the hit rect in parent coordinates, resized as if scaleY were clamped into
     * 1..minScale.
     */
    private fun computeTouchBounds(): Rect {
        val bounds = Rect()
        targetView.getHitRect(bounds)
        if (minScale < targetView.scaleY) {
            // Example: hit height 300 at scaleY 1.5 with minScale 1.2 gives dy = (300 - 240) / 2 =
            // 30 off each side; the width uses the same ratio.
            val dy = (bounds.height() - bounds.height() * (minScale / targetView.scaleY)) / 2
            val dx = (bounds.width() - bounds.width() * (minScale / targetView.scaleY)) / 2

            return Rect(
                bounds.left + dx.toInt(),
                bounds.top + dy.toInt(),
                bounds.right - dx.toInt(),
                bounds.bottom - dy.toInt()
            )
        } else if (targetView.scaleY < 1f) {
            // Restores the layout size: height 400 at scaleY 0.5 has hit height 200, so dy = 100.
            val dy = (targetView.height - bounds.height()) / 2
            val dx = (targetView.width - bounds.width()) / 2

            return Rect(
                bounds.left - dx,
                bounds.top - dy,
                bounds.right + dx,
                bounds.bottom + dy,
            )
        }
        return bounds
    }

    /**
     * A view shorter than the span is always out of bounds.
     */
    private fun isOutOfBounds(bounds: Rect) =
        topLimit < bounds.top || bounds.bottom < bottomLimit

    companion object {
        private val resetAnimator = ObjectAnimator().apply {
            setProperty(View.TRANSLATION_Y)
            interpolator = null
            duration = 0L
        }

        private val yProperty = object : FloatPropertyCompat<View>("Y") {
            override fun getValue(view: View): Float = view.y

            override fun setValue(view: View, value: Float) {
                view.y = value
            }
        }

        /**
         * Damping ratio 1 is critical damping, so the spring settles without overshooting the
         * limit.
         */
        private val springForce = SpringForce()
            .setStiffness(50f)
            .setDampingRatio(1f)
    }
}
