/*
 * Defines the more-info list row and the delegate that renders it. The row's title fills a
 * two-line card, and a debounced tap on the card calls the given callback.
 */
package moreinfo

import app.catalog.model.ListItem
import app.ui.binding.TwoLineCardBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The "more about the product" row at the end of the card.
 */
data class MoreInfoItem(val title: String) : ListItem {
    /**
     * The title is the id, so two rows with the same title count as the same item when the list is
     * diffed.
     */
    override val itemId = title
    override val diffHash = hashCode()
}

fun moreInfoAdapterDelegate(onMoreInfoClicked: () -> Unit) =
    adapterDelegateViewBinding<MoreInfoItem, ListItem, TwoLineCardBinding>(
        { layoutInflater, root -> TwoLineCardBinding.inflate(layoutInflater, root, false) }
    ) {
        binding.root.setOnDebouncedClickListener { onMoreInfoClicked() }
        bind { binding.titleText.text = item.title }
    }
