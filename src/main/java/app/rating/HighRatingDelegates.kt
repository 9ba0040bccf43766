/*
 * Builds a list delegate that shows a HighRatingItem as an image, a title and a nested list of its
 * child items. Each view holder owns its own inner adapter of rating filter rows. Tapping a row
 * logs a banner click event with the row's name and index, then opens the row's value as a link.
 */
package app.rating

import androidx.core.content.res.ResourcesCompat
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.LastItemSpacingDecoration
import app.ui.binding.RecyclerItemBinding
import app.util2.Analytics
import app.util2.loadImage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.utils.plugin.eventBannerClick

fun highRatingDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<HighRatingItem, ListItem, RecyclerItemBinding>(
        { layoutInflater, root -> RecyclerItemBinding.inflate(layoutInflater, root, false) }
    ) {

        val adapter = lazy { createAdapter() }
        // Reading the lazy value here creates the inner adapter as soon as the holder is built, so
        // every later bind reuses that same instance.
        binding.listView.adapter = adapter.getAdapter()

        binding.listView.addItemDecoration(LastItemSpacingDecoration(spacing = 14))

        bind {
            // The async differ compares the new list against the previous one with
            // ItemDiffCallback, so only the rows that changed are redrawn.
            adapter.getAdapter().items = item.items

            binding.image.loadImage(item.image)

            // font resource
            binding.titleText.typeface = ResourcesCompat.getFont(context, 2131296256)
            binding.titleText.text = item.name
        }
    }


private fun AdapterDelegateViewBindingViewHolder<HighRatingItem, RecyclerItemBinding>.createAdapter() =
    AsyncListDifferDelegationAdapter<ListItem>(
        ItemDiffCallback,
        ratingFilterDelegate {

            eventBannerClick(
                screenName = "Main",
                bannerName = it.name,
                bannerOffset = it.index.toString(),
                bannerType = "high_rating"
            )
            Analytics.openLink(context, it.value)
        },
    )

private fun Lazy<AsyncListDifferDelegationAdapter<ListItem>>.getAdapter() = value
