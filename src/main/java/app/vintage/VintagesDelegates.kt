/*
 * Builds a row that holds its own RecyclerView of vintage cards. Each view holder gets a new
 * diffing adapter that uses the single-vintage delegate. Every bind hands that adapter the item's
 * analogs list, so the inner list is diffed rather than rebuilt.
 */
package app.vintage

import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.EndSpacingDecoration
import app.ui.binding.FrameRecyclerBinding
import app.util2.dpToPx
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createVintagesDelegate(
    onClick: (bitrixId: Long) -> Unit
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<VintagesItem, ListItem, FrameRecyclerBinding>(
        { layoutInflater, root -> FrameRecyclerBinding.inflateAndBind(layoutInflater, root, false) },
        { item, _, _ -> item is VintagesItem },
    ) {
        // This is created once per view holder, so every inner card in that holder shares the same
        // onClick.
        val delegatesAdapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            createVintageDelegate(onClick)
        )
        binding.recyclerView.adapter = delegatesAdapter
        // The decoration is added here rather than in bind, so rebinding does not stack extra
        // spacing.
        binding.recyclerView.addItemDecoration(
            EndSpacingDecoration(context.dpToPx(8f))
        )

        bind {
            delegatesAdapter.setItems(item.analogs)
        }
    }
}
