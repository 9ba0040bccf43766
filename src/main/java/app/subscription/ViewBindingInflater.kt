/*
 * Supplies the LayoutInflater of a parent view's context and is passed to the adapter delegate as
 * its inflater.
 */
package app.subscription

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewBindingInflater : Function1<ViewGroup, LayoutInflater> {
	override fun invoke(parent: ViewGroup): LayoutInflater {
		return LayoutInflater.from(parent.context)
	}
}
