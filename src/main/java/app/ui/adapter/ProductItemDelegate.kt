/*
 * Builds a list adapter delegate that renders each ProductOrderItem as a product row with image,
 * name, prices and availability. Three callbacks each receive the whole item, one for tapping the
 * row, one for the favorite icon and one for the rate button. Listeners are attached once per view
 * holder in block and read the bound item at tap time. bind refreshes every view whenever a holder
 * is reused.
 */
package app.ui.adapter

import androidx.core.view.isVisible
import app.items.ProductOrderItem
import app.ui.binding.ProductDetailsBinding
import app.ui.text.resolve
import app.util2.addRubleSign
import app.util2.formatFloat
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ProductItemDelegate {
    fun createProductDelegate(
        clickListener: (ProductOrderItem) -> Unit,
        addToListener: (ProductOrderItem) -> Unit,
        onReviewClicked: (ProductOrderItem) -> Unit
    ): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<ProductOrderItem, Any, ProductDetailsBinding>(
            viewBinding = { layoutInflater, root ->
                ProductDetailsBinding.inflate(layoutInflater, root, false)
            },
            on = { item: Any, _: List<Any>, _: Int -> item is ProductOrderItem },
            block = {
                binding.root.setOnDebouncedClickListener { clickListener(item) }
                binding.favoriteIndicator.setOnDebouncedClickListener { addToListener(item) }
                binding.rateOrder.setOnDebouncedClickListener { onReviewClicked(item) }

                bind {
                    binding.stockText.text = item.name
                    // The item builds its own subtitle from a color that is read from the context
                    // for the fixed resource id.
                    binding.subtitleText.text = item.buildSubtitle(context.getColor(2131100543))
                    binding.oldPrice.text = item.oldPriceText
                    binding.oldPrice.isVisible = item.hasDiscount
                    binding.ratingText.text = item.price.formatFloat().let(String::addRubleSign)
                    binding.titleText.text = item.quantityLabel.resolve(resources = context.resources)
                    binding.image.loadImage(item.imageUrl)
                    binding.favoriteIndicator.setImageResource(item.iconRes)
                    binding.rateOrder.isVisible = item.isRateButtonVisible
                    // The unavailable overlay is shown exactly when the item is not available.
                    binding.unavailableLayout.isVisible = !item.isAvailable
                }
            }
        )
    }
}
