/*
 * Builds a view-binding adapter delegate that renders CatalogProductRatingItem entries of a
 * ListItem list as two text lines.
 */
package app.catalog3

import app.catalog.model.ListItem
import app.ui.binding.FrameTwoTextBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Shows product name and rating value.
 */
fun createRatingDelegate(): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<CatalogProductRatingItem, ListItem, FrameTwoTextBinding>(
    { layoutInflater, root -> FrameTwoTextBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // The name goes to the subtitle and the value to the title; a null value leaves the title
        // empty.
        binding.apply {
            subtitleText.text = item.name
            titleText.text = item.value
        }
    }
}
