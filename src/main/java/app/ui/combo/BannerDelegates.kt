/*
 * Builds a list adapter delegate that shows a ComboBannerItem as a card with a title and an image.
 * The click listener is attached once per created view holder. Each bind rewrites the title and
 * image, because holders are reused.
 */
package app.ui.combo

import app.catalog.model.ListItem
import app.ui.binding.CardImageBinding2
import app.util2.cachedOptions
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createBannerDelegate(onItemClicked: (ComboBannerItem) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<ComboBannerItem, ListItem, CardImageBinding2>(
        layoutInflater = BannerInflater::createInflater,
        viewBinding = ::inflateBannerBinding,
    ) {
        // Reads item when the tap happens rather than when the listener is set, so a recycled
        // holder reports the banner it currently shows.
        binding.content.setOnDebouncedClickListener { _ -> onItemClicked(item) }

        bind {
            updateBanner(item, binding)
        }
    }

private object BannerInflater {
    fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private fun inflateBannerBinding(layoutInflater: LayoutInflater, root: ViewGroup): CardImageBinding2 =
    CardImageBinding2.inflate(layoutInflater, root, false)

private fun updateBanner(item: ComboBannerItem, binding: CardImageBinding2) {
    binding.titleText.setText(item.title)
    binding.image.loadImage(item.image, cachedOptions)
}
