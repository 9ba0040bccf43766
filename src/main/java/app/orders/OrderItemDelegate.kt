/*
 * Creates the list delegate that draws a HomeScreenOrderItem into a card layout. The click
 * listener is set once for each created holder and reads the item bound at click time, while bind
 * rewrites every text and visibility on reuse.
 */
package app.orders

import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.CardDetailBinding
import app.ui.text.resolve
import app.util2.setShimmerVisible
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun OrderItemDelegate(
    onOrderTap: (HomeScreenOrderItem) -> Unit,
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<HomeScreenOrderItem, ListItem, CardDetailBinding>(
    viewBinding = { layoutInflater, root -> CardDetailBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is HomeScreenOrderItem },
    block = {
        binding.container.setOnDebouncedClickListener { onOrderTap(item) }
        bind {
            // Rows without an order id hide the name, status, price and date views and show the
            // footer shimmer instead.
            with(binding) {
                nameText.text = item.name
                captionText.text = item.status
                // Amount label and resolved plural count, joined by a bullet.
                priceText.text =
                    "${item.amountLabel}•${item.countText.resolve(context.resources)}"
                countText.text = item.text
                ratingText.text = item.date
                ratingText.isVisible = item.hasOrderId
                nameText.isVisible = item.hasOrderId
                captionText.isVisible = item.hasOrderId
                priceText.isVisible = item.hasOrderId
                // Card visibility follows the text alone, whatever the order id.
                card.isVisible = item.hasText
                footer.root.setShimmerVisible(item.hasNoOrderId)
            }
        }
    }
)
