/*
 * Gives each row a layout inflater built from its parent view group's context.
 */
package app.pricelist

import android.view.LayoutInflater
import android.view.ViewGroup

internal object InflaterFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
