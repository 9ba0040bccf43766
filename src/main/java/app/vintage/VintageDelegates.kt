/*
 * Builds the list row for one vintage. The delegate matches only VintageItem entries and inflates
 * a card. Each bind fills the text, availability label, border colour and icon tint from the
 * item's precomputed resources, and a tap passes the item's bitrixId to onClick.
 */
package app.vintage

import app.catalog.model.ListItem
import app.ui.binding.CardItemBinding
import app.ui.text.resolve
import app.util2.resolveColor
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createVintageDelegate(
    onClick: (bitrixId: Long) -> Unit,
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<VintageItem, ListItem, CardItemBinding>(
        { layoutInflater, root -> CardItemBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is VintageItem },
    ) {
        // The listener is set once per view holder rather than in bind, and item is read at click
        // time, so it reports whichever item is bound at that moment.
        binding.root.setOnDebouncedClickListener {
            onClick(item.bitrixId)
        }

        bind {
            binding.value.text = item.text.resolve(context.resources)
            binding.root.strokeColor = binding.root.resolveColor(item.strokeColor)

            binding.label.text = item.availabilityText.resolve(context.resources)
            binding.image.setColorFilter(binding.root.resolveColor(item.tintColor))
        }
    }
}
