/*
 * Builds an adapter delegate for FavoriteEmptyItem entries. The button's debounced click is wired
 * once per view holder and calls the catalog callback, and each bind copies the item's subtitle
 * into the title text.
 */
package app.cart.empty

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ButtonTextsBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.favorites.FavoriteEmptyItem

fun catalogButtonDelegate(
    onToCatalogClicked: () -> Unit
) = adapterDelegateViewBinding<FavoriteEmptyItem, Any, ButtonTextsBinding>(
    ::inflateCatalogBinding,
) {
    binding.buttonAction.setOnDebouncedClickListener { onToCatalogClicked() }

    bind {
        // Set on every bind because holders are recycled across items.
        binding.textTitle.text = item.subtitle
    }
}

private fun inflateCatalogBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup,
): ButtonTextsBinding {
    return ButtonTextsBinding.inflate(layoutInflater, root, false)
}
