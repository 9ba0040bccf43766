/*
 * Builds a list adapter delegate that claims ProductOrderItemTitle entries and shows their count
 * text in a single text view, resolved against the view's resources on every bind.
 */
package app.ui.adapter

import app.items.ProductOrderItemTitle
import app.ui.binding.TextItemBinding
import app.ui.text.resolve
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object InfoItemDelegate {
    fun createInfoDelegate(): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<ProductOrderItemTitle, Any, TextItemBinding>(
            viewBinding = { layoutInflater, root ->
                TextItemBinding.inflate(layoutInflater, root, false)
            },
            on = { item: Any, _: List<Any>, _: Int -> item is ProductOrderItemTitle },
            block = {
                bind {
                    // Resolving at bind time means the text follows the current resources of the
                    // view.
                    binding.textItemTitle.text = item.countText.resolve(resources = context.resources)
                }
            }
        )
    }
}
