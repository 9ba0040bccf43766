/*
 * Builds a list delegate that shows a RatingFilterItem's name as one text row and passes the item
 * to the callback on a debounced tap.
 */
package app.rating

import app.catalog.model.ListItem
import app.ui.binding.SingleTextBinding2
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun ratingFilterDelegate(onFilterTap: (RatingFilterItem) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<RatingFilterItem, ListItem, SingleTextBinding2>(
        { layoutInflater, root -> SingleTextBinding2.inflate(layoutInflater, root, false) }
    ) {

        // The listener is set once per holder and reads the bound item at tap time.
        binding.root.setOnDebouncedClickListener { onFilterTap(item) }
        bind {
            binding.text.text = item.name

        }
    }
