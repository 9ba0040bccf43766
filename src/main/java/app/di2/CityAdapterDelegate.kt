/*
 * Builds a list adapter delegate that draws city rows and reports taps on them. createCityDelegate
 * inflates each row's binding through ParentInflater and inflateBinding, and it accepts only
 * SelectCityItem entries. When a holder is created, bindViewHolder attaches one click listener and
 * a bind block to it. Every later bind rewrites the name text and shows or hides the selection
 * image.
 */
package app.di2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.catalog.model.ListItem
import app.ui.binding.ConstraintImageTextBinding

/**
 * The delegate claims an item only when it is a SelectCityItem, so any other ListItem has to be
 * handled by another delegate.
 */
fun createCityDelegate(onClicked: (ListItem) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<ListItem, ListItem, ConstraintImageTextBinding>(
        viewBinding = ::inflateBinding,
        on = { item, _, _ -> item is SelectCityItem },
        layoutInflater = ParentInflater,
        block = { bindViewHolder(onClicked, this) },
    )

private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ConstraintImageTextBinding =
    ConstraintImageTextBinding.inflate(inflater, parent, false)

private fun bindViewHolder(
    onClicked: (ListItem) -> Unit,
    holder: DelegateScope<ListItem, ConstraintImageTextBinding>,
) {
    // The listener is set once per holder, not on each bind, and it reads holder.item at tap time,
    // so it always reports the item bound at that moment.
    holder.binding.root.setOnClickListener { onItemClick(onClicked, holder, it) }
    // Payloads are ignored, so every rebind, even a partial one, redraws the whole row.
    holder.bind { bindCityItem(holder, it) }
}

private fun onItemClick(
    onClicked: (ListItem) -> Unit,
    holder: DelegateScope<ListItem, ConstraintImageTextBinding>,
    view: View,
) {
    onClicked.invoke(holder.item)
}

// Shows the city name and marks the currently selected city.
private fun bindCityItem(
    holder: DelegateScope<ListItem, ConstraintImageTextBinding>,
    payloads: List<Any>,
) {
    // The cast holds because the delegate's on predicate admits only SelectCityItem.
    val item = holder.item as SelectCityItem

    with(holder.binding) {
        text.text = item.text
        image.isVisible = item.isSelected
    }
}
