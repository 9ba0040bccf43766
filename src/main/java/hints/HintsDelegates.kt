package hints

import app.catalog.model.ListItem
import app.ui.binding.TwoLineCardBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A hint about the product; a tap shows its description.
 */
data class HintItem(val name: String, val description: String) : ListItem {
    override val itemId = name
    override val diffHash = hashCode()
}

fun hintsAdapterDelegate(onHintClicked: (HintItem) -> Unit) =
    adapterDelegateViewBinding<HintItem, ListItem, TwoLineCardBinding>(
        { layoutInflater, root -> TwoLineCardBinding.inflate(layoutInflater, root, false) }
    ) {
        binding.root.setOnDebouncedClickListener { onHintClicked(item) }
        bind { binding.titleText.text = item.name }
    }
