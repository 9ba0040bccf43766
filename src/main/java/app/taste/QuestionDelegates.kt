/*
 * Builds a delegate that renders a TasteListItem as a nested list plus a question image.
 * initBinding runs once per view holder: it creates the inner adapter, attaches it with a spacing
 * decoration and registers bindItem. bindItem then feeds that adapter each bound item's children
 * and shows the image only when a non-blank description exists. Tapping the image hands the
 * description to the caller's onQuestionClick.
 */
package app.taste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ImageListBinding
import app.ui.LastItemSpacingDecoration

fun createDelegate(onQuestionClick: (String) -> Unit) =
    adapterDelegateViewBinding<TasteListItem, ListItem, ImageListBinding>(::inflateBinding) {
        initBinding(onQuestionClick, this)
    }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ImageListBinding.inflate(layoutInflater, root, false)

private fun initBinding(onQuestionClick: (String) -> Unit, delegateScope: AdapterDelegateViewBindingViewHolder<TasteListItem, ImageListBinding>) {
    // The no-argument createDelegate resolves to the TasteItem delegate in this package, so only
    // TasteItem children have a matching delegate.
    val tastesAdapter = AsyncListDifferDelegationAdapter(ItemDiffCallback, createDelegate())
    with(delegateScope.binding) {
        recyclerView.adapter = tastesAdapter
        recyclerView.addItemDecoration(LastItemSpacingDecoration(10, false))
    }
    delegateScope.bind { payloads -> bindItem(tastesAdapter, delegateScope, onQuestionClick, payloads) }
}

private fun bindItem(tastesAdapter: AsyncListDifferDelegationAdapter<ListItem>, delegateScope: AdapterDelegateViewBindingViewHolder<TasteListItem, ImageListBinding>, onQuestionClick: (String) -> Unit, payloads: List<*>) {
    val tasteListItem = delegateScope.item
    // The new list is diffed against the previous one through ItemDiffCallback.
    tastesAdapter.setItems(tasteListItem.items)

    with(delegateScope.binding) {
        imageView.visibility = if (tasteListItem.isDescriptionPresent) View.VISIBLE else View.GONE
        imageView.setOnClickListener { onQuestionClicked(delegateScope, onQuestionClick, it) }
    }
}

private fun onQuestionClicked(delegateScope: AdapterDelegateViewBindingViewHolder<TasteListItem, ImageListBinding>, onQuestionClick: (String) -> Unit, view: View) {
    // A null description sends nothing, and a blank one cannot be tapped because the image is then
    // hidden.
    delegateScope.item.description?.let { onQuestionClick(it) }
}
