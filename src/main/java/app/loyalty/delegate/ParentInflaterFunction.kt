/*
 * Supplies a LayoutInflater created from the parent view's context, so rows use its theme.
 */
package app.loyalty.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object ParentInflaterFunction : (ViewGroup) -> LayoutInflater {
    override fun invoke(p: ViewGroup): LayoutInflater = LayoutInflater.from(p.context)
}
