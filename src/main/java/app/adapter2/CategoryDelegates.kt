/*
 * Builds a list delegate that shows one SamplingBannerItem as a badge row with its name and icon.
 * A debounced tap records a collections-click event under "main" and then opens the item's deep
 * link when it has one.
 */
package app.adapter2

import app.sampling.SamplingBannerItem
import app.util2.setOnDebouncedClickListener
import app.util2.loadImage
import app.util2.loadThumbnail
import app.util2.Analytics
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.BadgeBinding
import ru.telnelio.wine.utils.plugin.eventCollectionsClick

fun createCategoryDelegate() =
    adapterDelegateViewBinding<SamplingBannerItem, ListItem, BadgeBinding>(
        { layoutInflater, root -> BadgeBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.innerLayout.setOnDebouncedClickListener {
                eventCollectionsClick("main", item.name)
                // A null deepLink still records the analytics event but opens nothing.
                item.deepLink?.let { Analytics.openLink(context, it) }
            }
            binding.labelText.text = item.name
            // Rows are reused, so the old drawable is cleared first; an item with no image would
            // otherwise keep the previous row's icon.
            binding.iconImage.setImageDrawable(null)
            item.image?.let {
                // SVG paths go through loadThumbnail and every other path through loadImage; a
                // null image skips both and leaves the view empty.
                if (it.endsWith(".svg")) {
                    binding.iconImage.loadThumbnail(it)
                } else {
                    binding.iconImage.loadImage(it)
                }
            }
        }
    }
