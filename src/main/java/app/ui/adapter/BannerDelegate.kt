/*
 * Builds a list adapter delegate that shows a banner row for FloctoryBannerItem entries in a mixed
 * List<Any>. The view is inflated without attaching it to the parent, and the click listener is
 * set once per view holder. Each bind then copies the item's text, colors and image into the
 * reused views.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.items.FloctoryBannerItem
import app.ui.binding.IconTextBinding
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object BannerDelegate {
    internal fun createBannerDelegate(
        onBannerClicked: () -> Unit
    ): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<FloctoryBannerItem, Any, IconTextBinding>(
            { layoutInflater, view -> layoutInflater.inflateBanner(view) }
        ) {
            setupBanner(onBannerClicked)
        }
    }
}

private fun LayoutInflater.inflateBanner(
    root: ViewGroup
): IconTextBinding {
    return IconTextBinding
        .inflate(this, root, false)
}

private fun AdapterDelegateViewBindingViewHolder<FloctoryBannerItem, IconTextBinding>.setupBanner(
    onBannerClicked: () -> Unit
) {
    // Set outside bind because the callback takes no item, so one listener per holder serves every
    // item it shows.
    binding.root.setOnDebouncedClickListener { onBannerClicked.invoke() }
    bind {
        binding.titleText.text = item.text
        binding.titleText.setTextColor(item.textColor)
        binding.contentLayout.setBackgroundColor(item.backgroundColor)
        binding.iconImage.loadImage(item.image)
    }
}
