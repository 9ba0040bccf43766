/*
 * Renders a PopularListItem as a section that holds a nested RecyclerView of popular tiles.
 */
package app.popular

import androidx.core.view.isVisible
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.EndSpacingDecoration
import app.ui.binding.SearchResultsBinding
import app.util2.dpToPx
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createListDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<PopularListItem, ListItem, SearchResultsBinding>(
        { inflater, root ->
            SearchResultsBinding.inflate(inflater, root, false)
        }
    ) {
        // The nested adapter and spacing decoration are created once per view holder. Rebinding
        // therefore only swaps the items and does not stack decorations.
        val delegatesAdapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            createPopularDelegate()
        )

        with(binding.list) {
            adapter = delegatesAdapter
            addItemDecoration(EndSpacingDecoration(this@adapterDelegateViewBinding.context.dpToPx(6f)))
        }

        bind {
            // The new list is diffed asynchronously against the previous one with
            // ItemDiffCallback. The title shows when there are items; the footer and header show
            // only when the list is empty.
            delegatesAdapter.setItems(item.items)
            binding.title.isVisible = item.isNonEmpty
            binding.footer.isVisible = item.isItemsEmpty
            binding.header.root.isVisible = item.isItemsEmpty
        }
    }
}
