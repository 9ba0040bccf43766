/*
 * Declares a tag list item and the delegate that draws it in a two-line card. The card shows the
 * tag's name and reports taps through a debounced listener.
 */
package tags

import app.catalog.model.ListItem
import app.ui.binding.TwoLineCardBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A product tag; a tap opens the catalog filtered by it.
 */
data class TagItem(val id: String, val name: String) : ListItem {
    override val itemId = id
    /**
     * Computed once from the data-class hash of id and name, so two tags with equal fields count
     * as unchanged.
     */
    override val diffHash = hashCode()
}

fun tagsAdapterDelegate(onTagClicked: (TagItem) -> Unit) =
    adapterDelegateViewBinding<TagItem, ListItem, TwoLineCardBinding>(
        { layoutInflater, root -> TwoLineCardBinding.inflate(layoutInflater, root, false) }
    ) {
        // Set once per holder, but item is read at click time, so the tap follows whichever tag is
        // bound now.
        binding.root.setOnDebouncedClickListener { onTagClicked(item) }
        bind { binding.titleText.text = item.name }
    }
