package app.promo4

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Creates a [LayoutInflater] from the parent's context.
 */
object PromoInflater : (ViewGroup) -> LayoutInflater {

    /**
     * Uses the parent's context so inflated views take the parent's theme.
     */
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
