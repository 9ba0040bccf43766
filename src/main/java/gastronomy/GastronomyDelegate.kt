/*
 * Provides the delegate for a single GastronomyIconItem, which shows its picture with rounded
 * corners and its name below. A tap first sends the food-click event with the item's name and then
 * forwards the item's deeplink to the caller.
 */
package gastronomy

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ImageTextBinding3
import app.catalog.model.ListItem
import ru.telnelio.wine.utils.plugin.eventProductCardFoodClick
import app.util2.dpToPx
import app.util2.loadImage

fun gastronomyDelegate(
    onFilterClicked: (deeplink: String) -> Unit,
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<GastronomyIconItem, ListItem, ImageTextBinding3>(
        { inflater, root -> ImageTextBinding3.inflate(inflater, root, false) }
    ) {
        // The listener is set once but reads item when the tap happens, so it always uses the most
        // recently bound entry.
        binding.root.setOnClickListener {
            eventProductCardFoodClick(item.name, true)
            onFilterClicked(item.deeplink)
        }
        bind {
            binding.icon.let {
                // The 28dp radius is converted to pixels using the holder's context, because
                // RoundedCorners expects a pixel value.
                val cornerRadius = context.dpToPx(28f)
                val options = RequestOptions().transform(RoundedCorners(cornerRadius))
                it.loadImage(item.icon, options)
            }
            binding.labelView.text = item.name
        }
    }
}
