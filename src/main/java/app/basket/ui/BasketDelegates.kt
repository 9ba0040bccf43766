package app.basket.ui

import ru.telnelio.wine.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.checkout.model.BasketItem
import app.checkout.model.PaymentItem
import app.ui.binding.IconTextRowBinding
import app.ui.binding.LinearTextPairBinding
import app.util2.DimensionUtils
import app.util2.loadThumbnail

/**
 * Row for PaymentItem entries. The compatibility check looks only at the item's type.
 */
fun createItemDelegate(onItemClicked: (PaymentItem) -> Unit) = AdapterDelegate(
    binder = ::inflateItemBinding,
    compatibility = { item, _, _ -> item is PaymentItem },
    creator = { bindItemHolder(onItemClicked, it) },
    inflater = HeaderInflater::inflaterFrom,
)

private fun inflateItemBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    LinearTextPairBinding.inflate(layoutInflater, root, false)

private fun bindItemHolder(onItemClicked: (PaymentItem) -> Unit, scope: DelegateScope) {
    scope.onBind { renderItem(scope, onItemClicked, it) }
}

private fun renderItem(scope: DelegateScope, onItemClicked: (PaymentItem) -> Unit, items: List<Any>) {
    val binding = scope.binding as LinearTextPairBinding
    binding.subtitleText.text = (scope.item as PaymentItem).name
    // Visibility is set in both branches, so a recycled row never keeps the text state of its
    // previous item.
    if ((scope.item as PaymentItem).text.isNotEmpty()) {
        binding.text.text = (scope.item as PaymentItem).text
        binding.text.visibility = View.VISIBLE
    } else {
        binding.text.visibility = View.GONE
    }
    // The background is set either way for the same reuse reason.
    if ((scope.item as PaymentItem).checked) {
        binding.container.setBackgroundResource(R.drawable.radio_button_active_background)
    } else {
        binding.container.setBackgroundResource(R.drawable.radio_button_inactive_background)
    }
    // scope.item is read when the click happens, so the click reports the item bound at that
    // moment.
    scope.itemView.setOnClickListener { onItemClicked(scope.item as PaymentItem) }
}

fun createProductDelegate() = AdapterDelegate(
    binder = ::inflateProductBinding,
    compatibility = { item, _, _ -> item is BasketItem },
    creator = ::bindProductHolder,
    inflater = ProductInflater::inflaterFrom,
)

private fun inflateProductBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    IconTextRowBinding.inflate(layoutInflater, root, false)

private fun bindProductHolder(scope: DelegateScope) {
    scope.onBind { renderProduct(scope, it) }
}

private fun renderProduct(scope: DelegateScope, items: List<Any>) {
    val binding = scope.binding as IconTextRowBinding
    binding.ivProduct.loadThumbnail(
        (scope.item as BasketItem).link + "@" + DimensionUtils.fromPixels(scope.context.resources.getDimensionPixelSize(R.dimen.common_icon)).value.toLong() / 10
    )
    binding.label.text = scope.context.getString(R.string.basket_item_quantity, (scope.item as BasketItem).quantity)
    // Unavailable items show both the empty overlay and the diagonal line. Available items hide
    // both.
    if ((scope.item as BasketItem).available) {
        binding.layoutEmpty.visibility = View.GONE
    } else {
        binding.layoutEmpty.visibility = View.VISIBLE
    }
    if ((scope.item as BasketItem).available) {
        binding.viewDiagonalLine.visibility = View.GONE
    } else {
        binding.viewDiagonalLine.visibility = View.VISIBLE
    }
}
