package links

import app.catalog.model.ListItem
import app.ui.binding.TwoLineCardBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A link of the product card that opens a catalog page by its url.
 */
data class LinkItem(val id: String, val name: String, val url: String) : ListItem {
    override val itemId = id
    override val diffHash = hashCode()
}

fun linksAdapterDelegate(onLinkClicked: (LinkItem) -> Unit) =
    adapterDelegateViewBinding<LinkItem, ListItem, TwoLineCardBinding>(
        { layoutInflater, root -> TwoLineCardBinding.inflate(layoutInflater, root, false) }
    ) {
        binding.root.setOnDebouncedClickListener { onLinkClicked(item) }
        bind { binding.titleText.text = item.name }
    }
