/*
 * Supplies the delegate with a LayoutInflater taken from the parent view's context.
 */
package app.product.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object ProductLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
