/*
 * Reveals the image as the animation starts and both text views only once it ends, so the texts
 * appear after the reveal. Cancel and repeat do nothing themselves.
 */
package ru.telnelio.wine.features.check_out

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class RevealAnimatorListener(
    private val imageView: ImageView,
    private val firstTextView: TextView,
    private val secondTextView: TextView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        imageView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        firstTextView.visibility = View.VISIBLE
        secondTextView.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
