/*
 * Builds a list adapter delegate that renders CancelOrderItem entries as a single button whose
 * click calls a callback with no arguments. Creating the holder inflates ButtonBinding without
 * attaching it to the parent, and no field of the item is ever read.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import items.CancelOrderItem
import app.ui.binding.ButtonBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object CancelButtonDelegate {
    internal fun createCancelButtonDelegate(
        onItemClicked: () -> Unit
    ): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<CancelOrderItem, Any, ButtonBinding>(
            { layoutInflater, view -> layoutInflater.inflateCancelButton(view) }
        ) {
            setupCancelButton(onItemClicked)
        }
    }
}

private fun LayoutInflater.inflateCancelButton(
    root: ViewGroup
): ButtonBinding {
    return ButtonBinding
        .inflate(this, root, false)
}

private fun AdapterDelegateViewBindingViewHolder<CancelOrderItem, ButtonBinding>.setupCancelButton(
    onItemClicked: () -> Unit
) {
    // Runs on every bind rather than once at creation, so the listener is set again each time the
    // holder is reused.
    bind { bindCancelButton(onItemClicked) }
}

private fun AdapterDelegateViewBindingViewHolder<CancelOrderItem, ButtonBinding>.bindCancelButton(
    onItemClicked: () -> Unit
) {
    binding.buttonCancel.setOnDebouncedClickListener { onItemClicked.invoke() }
}
