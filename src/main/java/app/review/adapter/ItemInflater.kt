/*
 * Gives a LayoutInflater built from the parent view's context, as a plain function object.
 */
package app.review.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

object ItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
