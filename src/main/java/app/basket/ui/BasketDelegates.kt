/*
 * Builds two AdapterDelegates delegates for one shared ListItem list. One draws PaymentItem rows
 * as selectable text pairs, and the other draws BasketItem rows with a thumbnail, a quantity and
 * availability markers. Each delegate claims its rows by a type check and inflates its binding
 * without attaching it to the parent. Each also registers a bind callback that redraws the row
 * from the holder's current item.
 */
package app.basket.ui

import ru.telnelio.wine.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.checkout.model.BasketItem
import app.checkout.model.PaymentItem
import app.ui.binding.IconTextRowBinding
import app.ui.binding.LinearTextPairBinding
import app.ui.pxToDp
import app.util2.loadThumbnail

/**
 * onItemClicked receives whichever PaymentItem is bound to the row when the tap happens.
 */
fun createItemDelegate(onItemClicked: (PaymentItem) -> Unit) = adapterDelegateViewBinding<PaymentItem, ListItem, LinearTextPairBinding>(
    viewBinding = ::inflateItemBinding,
    on = { item, _, _ -> item is PaymentItem },
    layoutInflater = HeaderInflater::inflaterFrom,
    block = { bindItemHolder(onItemClicked, this) },
)

private fun inflateItemBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    LinearTextPairBinding.inflate(layoutInflater, root, false)

private fun bindItemHolder(onItemClicked: (PaymentItem) -> Unit, scope: DelegateScope<PaymentItem, LinearTextPairBinding>) {
    scope.bind { renderItem(scope, onItemClicked, it) }
}

/**
 * The payload list is ignored, so every bind, partial or not, redraws the whole row.
 */
private fun renderItem(scope: DelegateScope<PaymentItem, LinearTextPairBinding>, onItemClicked: (PaymentItem) -> Unit, items: List<Any>) {
    val binding = scope.binding as LinearTextPairBinding
    binding.subtitleText.text = (scope.item as PaymentItem).name
    // An empty text sets the title to GONE, so it takes no space and the subtitle stands alone.
    if ((scope.item as PaymentItem).text.isNotEmpty()) {
        binding.titleText.text = (scope.item as PaymentItem).text
        binding.titleText.visibility = View.VISIBLE
    } else {
        binding.titleText.visibility = View.GONE
    }
    // The background reflects isChecked; for example, a checked item gets the active radio
    // background and all others get the inactive one.
    if ((scope.item as PaymentItem).isChecked) {
        binding.container.setBackgroundResource(R.drawable.radio_button_active_background)
    } else {
        binding.container.setBackgroundResource(R.drawable.radio_button_inactive_background)
    }
    // The listener reads scope.item at click time, so a recycled holder reports its current item,
    // not the one it was created for.
    scope.itemView.setOnClickListener { onItemClicked(scope.item as PaymentItem) }
}

fun createProductDelegate() = adapterDelegateViewBinding<BasketItem, ListItem, IconTextRowBinding>(
    viewBinding = ::inflateProductBinding,
    on = { item, _, _ -> item is BasketItem },
    layoutInflater = ProductInflater::inflaterFrom,
    block = { bindProductHolder(this) },
)

private fun inflateProductBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    IconTextRowBinding.inflate(layoutInflater, root, false)

private fun bindProductHolder(scope: DelegateScope<BasketItem, IconTextRowBinding>) {
    scope.bind { renderProduct(scope, it) }
}

private fun renderProduct(scope: DelegateScope<BasketItem, IconTextRowBinding>, items: List<Any>) {
    val binding = scope.binding as IconTextRowBinding
    // The thumbnail key is the link, then "@", then the icon size from pxToDp truncated to Long
    // and divided by 10 with integer division; for example, 48 gives "link@4".
    binding.iconStart.loadThumbnail(
        (scope.item as BasketItem).link + "@" + pxToDp(scope.context.resources.getDimensionPixelSize(R.dimen.common_icon)).toLong() / 10
    )
    binding.label.text = scope.context.getString(R.string.basket_item_quantity, (scope.item as BasketItem).quantity)
    // An unavailable item shows both iconContainer and iconEnd, and an available one hides both.
    if ((scope.item as BasketItem).available) {
        binding.iconContainer.visibility = View.GONE
    } else {
        binding.iconContainer.visibility = View.VISIBLE
    }
    if ((scope.item as BasketItem).available) {
        binding.iconEnd.visibility = View.GONE
    } else {
        binding.iconEnd.visibility = View.VISIBLE
    }
}
