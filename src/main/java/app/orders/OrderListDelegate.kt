/*
 * Creates the delegate for a horizontal panel that holds its own nested adapter of order cards.
 * The adapter, snap helper and end spacing are made once per holder, so binding again adds no
 * extra decorations. bind only swaps the nested list and adjusts padding and the header shimmer.
 */
package app.orders

import androidx.recyclerview.widget.PagerSnapHelper
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.EndSpacingDecoration
import app.ui.binding.RecyclerPanelBinding
import app.util2.dpToPx
import app.util2.setShimmerVisible
import app.util2.setHorizontalPaddingDp
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun OrderListDelegate(
    onOrderTap: (HomeScreenOrderItem) -> Unit,
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<OrderListItem, ListItem, RecyclerPanelBinding>(
    viewBinding = { layoutInflater, root -> RecyclerPanelBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is OrderListItem },
    block = {
        val adapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback, OrderItemDelegate(onOrderTap = { onOrderTap(it) })
        )
        binding.recyclerView.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        val spacingPx = context.dpToPx(12f)
        binding.recyclerView.addItemDecoration(EndSpacingDecoration(spacingPx))
        bind {
            with(binding) {
                // The nested adapter diffs the new list against this holder's previous one off the
                // main thread.
                adapter.setItems(item.orders)
                // Both branches set the padding, because a reused holder may keep the value from
                // its last item.
                if (item.hasMultipleOrders) {
                    recyclerView.setHorizontalPaddingDp(24f, 24f)
                } else {
                    recyclerView.setHorizontalPaddingDp(16f, 16f)
                }
                headerRow.shimmer.setShimmerVisible(item.isEmpty)
            }
        }
    }
)
