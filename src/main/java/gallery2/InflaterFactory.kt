/*
 * Supplies a LayoutInflater built from the parent view's context, as a function object the
 * delegate builder accepts.
 */
package gallery2

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterFactory :(ViewGroup)->LayoutInflater {
    fun inflate(parent:ViewGroup): LayoutInflater{
        return LayoutInflater.from(parent.context)
    }

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return inflate(parent)
    }
}
