/*
 * Builds an adapter delegate that draws CartShieldItem entries as a coloured card with a label and
 * an optional icon. Each bind applies the colours, padding and icon visibility the item already
 * derived, and a tap reports the bound item.
 */
package app.cart.shield

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import app.ui.binding.CardTextImageAltBinding
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun cartShieldDelegate(
    onShieldClicked: (Any) -> Unit,
) = adapterDelegateViewBinding<CartShieldItem, Any, CardTextImageAltBinding>(
    ::inflateShieldBinding,
) {
    // Registered once per holder, but item is read at click time, so the callback receives
    // whichever shield is bound then.
    binding.root.setOnDebouncedClickListener { onShieldClicked(item) }

    this.bind {
        // The padding value goes to setPadding as raw pixels.
        binding.text.setPadding(item.iconPadding, 0, 0, 0)

        binding.text.text = item.shieldLabel
        binding.text.setTextColor(item.shieldTextColorValue)
        binding.card.setCardBackgroundColor(item.shieldColorValue)
        binding.image.isGone = !item.hasIcon

        item.icon?.let { url ->
            binding.image.loadImage(url)
        }
    }
}

private fun inflateShieldBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): CardTextImageAltBinding {
    return CardTextImageAltBinding.inflate(layoutInflater, root, false)
}
