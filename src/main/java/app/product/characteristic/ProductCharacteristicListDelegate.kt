/*
 * Builds the delegate for the characteristics block, which hosts a nested list. Each view holder
 * gets its own AsyncListDifferDelegationAdapter, set up once when the holder is created. That
 * adapter renders both plain rows and grape rows and sends clicks from both to the one
 * onLinkClicked handler. Binding only hands the adapter the block's items.
 */
package app.product.characteristic

import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.binding.ListWithTitleBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

fun createCharacteristicListDelegate(onLinkClicked: (ProductCharacteristicClick) -> Unit): AdapterDelegate<List<ListItem>> {
	return adapterDelegateViewBinding<ProductCharacteristicListItem, ListItem, ListWithTitleBinding>(
		{ inflater, parent -> inflateBinding(inflater, parent) }
	) {
		setupBinding(onLinkClicked, this)
	}
}

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ListWithTitleBinding {
	return ListWithTitleBinding.inflate(layoutInflater, root, false)
}

private fun setupBinding(
	onClick: (ProductCharacteristicClick) -> Unit,
	scope: AdapterDelegateViewBindingViewHolder<ProductCharacteristicListItem, ListWithTitleBinding>
) {
	val adapter = AsyncListDifferDelegationAdapter(
		ItemDiffCallback,
		createCharacteristicItemDelegate(onClick),
		createGrapeDelegate(onClick)
	)
	scope.binding.list.apply {
		this.adapter = adapter
	}
	scope.bind { bindList(adapter, scope, it) }
}

private fun bindList(
	adapter: AsyncListDifferDelegationAdapter<ListItem>,
	scope: AdapterDelegateViewBindingViewHolder<ProductCharacteristicListItem, ListWithTitleBinding>,
	list: List<Any?>
) {
	val item = scope.item
	// The differ compares the new list with the previous one using ItemDiffCallback off the main
	// thread, then updates the nested rows.
	adapter.items = item.items
}
