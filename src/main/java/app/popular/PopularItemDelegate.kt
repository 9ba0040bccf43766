/*
 * Builds the adapter delegate that renders a PopularItem as a material card. On a debounced tap it
 * sends an analytics event and opens the item's deep link.
 */
package app.popular

import android.graphics.Color
import app.catalog.model.ListItem
import app.logging.Logger
import app.ui.binding.MaterialCardBinding
import app.util2.cachedOptions
import app.util2.loadSvg
import app.util2.setOnDebouncedClickListener
import app.util2.Analytics
import app.util2.withErrorDrawable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.utils.plugin.eventPopularCategoriesClick

fun createPopularDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<PopularItem, ListItem, MaterialCardBinding>(
        { inflater, root ->
            MaterialCardBinding.inflate(inflater, root, false)
        }
    ) {
        with(binding) {
            // The listener is set once per view holder and reads item at tap time, so it acts on
            // whichever item is bound when the tap happens.
            root.setOnDebouncedClickListener { _ ->
                eventPopularCategoriesClick(item.text)
                Analytics.openLink(context, item.deepLink)
            }
        }

        bind {
            with(binding) {
                // A malformed background color is only logged. The card then keeps its previous
                // background, which can come from an earlier item, since views are recycled.
                try {
                    root.setCardBackgroundColor(Color.parseColor(item.backgroundColor))
                } catch (e: Exception) {
                    Logger.logDebugThrowable(e)
                }
                try {

                    // Reads the precomputed state list, which already falls back to black for a
                    // bad tap color.
                    container.rippleColor = item.tapColorStateList
                } catch (e: Exception) {
                    Logger.logDebugThrowable(e)
                }
                text.text = item.text
                image.loadSvg(item.imageSvg, cachedOptions.withErrorDrawable())
            }
        }
    }
}
