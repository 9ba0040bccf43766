/*
 * Builds the delegate for a plain characteristic row. On each bind it fills in the title and the
 * value with its first letter titlecased. It also sets the value colour from the item's colorRes.
 * A tap anywhere on the row goes to handleItemClick, which calls onLinkClicked only when the row
 * has a deeplink.
 */
package app.product.characteristic

import app.catalog.model.ListItem
import app.ui.binding.TextItemBinding
import app.ui.text.resolve
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun createCharacteristicItemDelegate(onLinkClicked: (ProductCharacteristicClick) -> Unit): AdapterDelegate<List<ListItem>> {
	return adapterDelegateViewBinding<ProductCharacteristicItem, ListItem, TextItemBinding>(
		{ inflater, parent -> inflateBinding(inflater, parent) }
	) {
		setupBinding(onLinkClicked, this)
	}
}

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): TextItemBinding {
	return TextItemBinding.inflate(layoutInflater, root, false)
}

private fun setupBinding(
	onClick: (ProductCharacteristicClick) -> Unit,
	scope: AdapterDelegateViewBindingViewHolder<ProductCharacteristicItem, TextItemBinding>
) {
	scope.bind { bindItem(scope, onClick, it) }
}

private fun bindItem(
	scope: AdapterDelegateViewBindingViewHolder<ProductCharacteristicItem, TextItemBinding>,
	onClick: (ProductCharacteristicClick) -> Unit,
	list: List<Any?>
) {
	val binding = scope.binding
	val item = scope.item
	val resources = scope.context.resources
	with(binding) {
		textItemTitle.text = item.title.resolve(resources)
		// The value goes in textItemValue with its first character titlecased. An empty value stays
		// empty.
		textItemValue.text = item.value.resolve(resources)
			.replaceFirstChar { it.titlecaseChar() }
		// The listener reads scope.item at tap time, so it follows whatever item the recycled
		// holder is bound to at that moment.
		root.setOnClickListener { handleItemClick(scope, onClick, it) }
		textItemValue.setTextColor(scope.context.getColor(item.colorRes))
	}
}

private fun handleItemClick(
	scope: AdapterDelegateViewBindingViewHolder<ProductCharacteristicItem, TextItemBinding>,
	onClick: (ProductCharacteristicClick) -> Unit,
	view: View
) {
	val item = scope.item
	// Rows without a deeplink ignore taps. The payload carries the value as resolved, without the
	// titlecasing used for display: "red" is shown as "Red" but sent as "red".
	item.deeplink?.let {
		val resources = scope.context.resources
		onClick.invoke(
			ProductCharacteristicClick(
				deeplink = it,
				name = item.title.resolve(resources),
				value = item.value.resolve(resources)
			)
		)
	}
}
