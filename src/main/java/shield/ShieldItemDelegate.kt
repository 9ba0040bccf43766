/*
 * Builds the adapter delegate for shield rows. The click listener is attached once when a holder
 * is created. Each bind copies the padding, label, colors and optional icon from the bound item. A
 * click passes the currently bound item to the supplied callback.
 */
package shield

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.ui.binding.CardTextImageBinding
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createShieldDelegate(
    onShieldClicked: (ShieldItem) -> Unit
): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<ShieldItem, ListItem, CardTextImageBinding>(
        viewBinding = { inflater: LayoutInflater, parent: ViewGroup ->
            inflateBinding(inflater, parent)
        },
        on = { data: ListItem, _: List<ListItem>, _: Int ->
            data is ShieldItem
        },
        block = {
            bindShieldViewHolder(onShieldClicked, this)
        },
        layoutInflater = { parent: ViewGroup ->
            LayoutInflater.from(parent.context)
        }
    )

private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): CardTextImageBinding {
    return CardTextImageBinding.inflate(inflater, parent, false)
}

private fun bindShieldViewHolder(
    onShieldClicked: (ShieldItem) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<ShieldItem, CardTextImageBinding>
) {
    // Attached once per holder; it reads scope.item at click time, so a recycled holder reports
    // its latest item.
    scope.binding.root.setOnDebouncedClickListener {
        onShieldClick(onShieldClicked, scope, it)
    }
    scope.bind {
        bindShieldItem(scope, it)
    }
}

@Suppress("UNUSED_PARAMETER")
private fun onShieldClick(
    onShieldClicked: (ShieldItem) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<ShieldItem, CardTextImageBinding>,
    view: View
) {
    onShieldClicked(scope.item as ShieldItem)
}

@Suppress("UNUSED_PARAMETER")
private fun bindShieldItem(
    scope: AdapterDelegateViewBindingViewHolder<ShieldItem, CardTextImageBinding>,
    item: List<Any?>
) {
    with(scope.binding) {
        // Only the left side gets the item's padding; top, right and bottom are reset to zero on
        // every bind.
        text.setPadding(scope.item.padding, 0, 0, 0)
        text.text = scope.item.shieldLabel
        text.setTextColor(scope.item.shieldTextColorInt)
        card.setCardBackgroundColor(scope.item.shieldColorInt)

        // Without an icon the image view is hidden and no load is made, so it keeps any earlier
        // picture from a recycled bind but stays gone.
        image.visibility = if (scope.item.hasIcon) View.VISIBLE else View.GONE
        scope.item.icon?.let {
            image.loadImage(it)
        }
    }
}
