/*
 * Builds the delegate for a single TasteItem: a label, its value as text, and a progress bar set
 * to that value. initBinding registers bindItem once, and each bind rewrites all three views from
 * the current item.
 */
package app.taste

import android.view.LayoutInflater
import android.view.ViewGroup
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ProgressTextBinding

fun createDelegate() =
    adapterDelegateViewBinding<TasteItem, ListItem, ProgressTextBinding>(::inflateBinding) {
        initBinding(this)
    }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ProgressTextBinding.inflate(layoutInflater, root, false)

private fun initBinding(delegateScope: AdapterDelegateViewBindingViewHolder<TasteItem, ProgressTextBinding>) {
    delegateScope.bind { payloads -> bindItem(delegateScope, payloads) }
}

private fun bindItem(delegateScope: AdapterDelegateViewBindingViewHolder<TasteItem, ProgressTextBinding>, payloads: List<*>) {
    with(delegateScope.binding) {
        val item = delegateScope.item
        primaryText.setText(item.name)
        secondaryText.setText("${item.value}")
        // ProgressBar clamps values outside its range, while the text still shows the raw number.
        progressBar.progress = item.value
    }
}
