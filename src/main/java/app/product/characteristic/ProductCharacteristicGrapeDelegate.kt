/*
 * Builds the list delegate for a grape characteristic. The title goes in the first text view. The
 * grape names, one per line, go in the second text view as tappable spans. A tap on a span reaches
 * the onClick passed in here as a ProductCharacteristicClick.
 */
package app.product.characteristic

import app.catalog.model.ListItem
import app.ui.binding.TextItemBinding
import app.ui.text.resolve
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

fun createGrapeDelegate(onClick: (ProductCharacteristicClick) -> Unit): AdapterDelegate<List<ListItem>> {
	return adapterDelegateViewBinding<ProductGrapeCharacteristicItem, ListItem, TextItemBinding>(
		{ inflater, parent -> inflateBinding(inflater, parent) }
	) {
		setupBinding(this, onClick)
	}
}

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): TextItemBinding {
	return TextItemBinding.inflate(layoutInflater, root, false)
}

private fun setupBinding(
	scope: AdapterDelegateViewBindingViewHolder<ProductGrapeCharacteristicItem, TextItemBinding>,
	onClick: (ProductCharacteristicClick) -> Unit
) {
	scope.bind { bindGrape(scope, onClick, it) }
}

private fun bindGrape(
	scope: AdapterDelegateViewBindingViewHolder<ProductGrapeCharacteristicItem, TextItemBinding>,
	onClick: (ProductCharacteristicClick) -> Unit,
	state: List<Any?>
) {
	val binding = scope.binding
	val item = scope.item
	with(binding) {
		textItemTitle.text =
			item.title.resolve(scope.context.resources)
		// Each bind builds a new SpannableString with fresh spans, so a recycled holder shows the
		// grapes of the item it is bound to now.
		textItemValue.text = item.buildClickableText(onClick)
		// Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
		// onClick would never fire.
		textItemValue.movementMethod = LinkMovementMethod.getInstance()
	}
}
