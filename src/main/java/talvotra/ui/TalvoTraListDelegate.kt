/*
 * Builds the delegate for a TalvoTraListItem, a row that hosts a nested RecyclerView of
 * TalvoTraItem rows. For each outer holder, bindList creates one AsyncListDifferDelegationAdapter,
 * attaches it together with an end-spacing decoration, and registers bindItems. Each later bind
 * only hands the new item list to that adapter, which diffs it against the previous list using
 * ItemDiffCallback.
 */
package talvotra.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ConstraintListTextBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.EndSpacingDecoration
import app.util2.dpToPx

object TalvoTraListDelegate {
    private fun inflate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): ConstraintListTextBinding {
        return ConstraintListTextBinding.inflate(layoutInflater, parent, false)
    }

    private fun bindList(
        onClick: (TalvoTraItem) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<TalvoTraListItem, ConstraintListTextBinding>,
    ) {
        // The adapter is created once per outer holder, so the nested adapter and its diff state
        // survive rebinding. The onClick passed here reaches every nested row.
        val adapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            TalvoTraItemDelegate.createDelegate(onClick)
        )
        val binding = scope.binding
        binding.recyclerView.adapter = adapter
        // The decoration is added once, when the holder is created. Adding it in the bind step
        // would stack another decoration on every rebind.
        binding.recyclerView.addItemDecoration(EndSpacingDecoration(scope.context.dpToPx(10f)))
        scope.bind { payload ->
            bindItems(adapter, scope, payload)
        }
    }

    private fun bindItems(
        adapter: AsyncListDifferDelegationAdapter<ListItem>,
        scope: AdapterDelegateViewBindingViewHolder<TalvoTraListItem, ConstraintListTextBinding>,
        payload: Any?,
    ) {
        val item = scope.item
        adapter.items = item.items
    }

    fun createDelegate(onClick: (TalvoTraItem) -> Unit) =
        adapterDelegateViewBinding<TalvoTraListItem, ListItem, ConstraintListTextBinding>(
            viewBinding = { layoutInflater, parent -> inflate(layoutInflater, parent) },
        ) {
            bindList(onClick, this)
        }
}
