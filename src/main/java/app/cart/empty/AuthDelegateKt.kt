/*
 * Builds an adapter delegate that shows FavoriteAuthItem entries in a mixed list as one button.
 * Its debounced click calls the supplied callback, and the item carries no data to show.
 */
package app.cart.empty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.ButtonLinearBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.favorites.FavoriteAuthItem

fun authButtonDelegate(
    onAuthClick: () -> Unit
) = adapterDelegateViewBinding<FavoriteAuthItem, Any, ButtonLinearBinding>(
    ::inflateAuthBinding,
) {
    // The listener is set once when the view holder is created, so every bind reuses it.
    binding.button.setOnDebouncedClickListener { onAuthClick() }
    binding.frontLayout.isVisible = true

    bind {
        // Nothing depends on the item here
    }
}

private fun inflateAuthBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): ButtonLinearBinding {
    // attachToRoot is false because the RecyclerView attaches item views itself.
    return ButtonLinearBinding.inflate(layoutInflater, root, false)
}
