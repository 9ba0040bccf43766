/*
 * Builds the adapter delegate for single TalvoTraItem rows. createDelegate inflates a
 * TwoTextBinding. bindItem installs one debounced click listener on the whole row and registers
 * bindText for each bind, which writes name and value into the two text views. The hint fields are
 * not bound.
 */
package talvotra.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TwoTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import app.util2.setOnDebouncedClickListener

/**
 * Shows an TalvoTraItem as a two-line row, with the name above the value.
 */
object TalvoTraItemDelegate {
    private fun inflate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): TwoTextBinding {
        return TwoTextBinding.inflate(layoutInflater, parent, false)
    }

    private fun bindItem(
        onClick: (TalvoTraItem) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<TalvoTraItem, TwoTextBinding>,
    ) {
        // The listener reads scope.item at tap time instead of capturing it now. After the holder
        // is rebound, the callback receives the item currently shown.
        scope.itemView.setOnDebouncedClickListener { onClick(scope.item) }
        scope.bind { payload ->
            bindText(scope, payload)
        }
    }

    private fun bindText(
        scope: AdapterDelegateViewBindingViewHolder<TalvoTraItem, TwoTextBinding>,
        payload: Any?,
    ) {
        val binding = scope.binding
        val item = scope.item
        binding.titleText.text = item.name
        binding.subtitleText.text = item.value
    }

    fun createDelegate(onClick: (TalvoTraItem) -> Unit) =
        adapterDelegateViewBinding<TalvoTraItem, ListItem, TwoTextBinding>(
            viewBinding = { layoutInflater, parent -> inflate(layoutInflater, parent) },
        ) {
            bindItem(onClick, this)
        }
}
