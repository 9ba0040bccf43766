/*
 * Gives notification rows a LayoutInflater taken from the parent view's context.
 */
package ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

internal object NotificationInflater : (ViewGroup) -> LayoutInflater {
	override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
