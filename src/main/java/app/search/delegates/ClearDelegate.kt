/*
 * Builds the adapter delegate for search header rows. The click listener is attached once, when
 * each view holder is created. The bind block then refreshes the title and the clear text for
 * whichever SearchTitleItem is bound to that holder.
 */
package app.search.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.search.SearchTitleItem
import app.ui.binding.ConstraintTwoTextBinding
import app.ui.text.resolve
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Builds the delegate for SearchTitleItem header rows. Only the clear text (subtitleText) is clickable, not the
 * whole row.
 */
fun createClearDelegate(onClearClicked: () -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<SearchTitleItem, Any, ConstraintTwoTextBinding>(::inflateBinding) {
        bindItem(onClearClicked)
    }
}

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ConstraintTwoTextBinding {
    return ConstraintTwoTextBinding.inflate(layoutInflater, root, false)
}

private fun AdapterDelegateViewBindingViewHolder<SearchTitleItem, ConstraintTwoTextBinding>.bindItem(onClearClicked: () -> Unit) {
    // The callback takes no item data, so one listener serves every item this holder later shows;
    // the clicked view is ignored.
    binding.subtitleText.setOnClickListener { notifyClearClick(onClearClicked, it) }
    // Runs on each bind; the payload list is ignored, so each bind is a full rebind.
    bind { bindClearState(it) }
}

private fun AdapterDelegateViewBindingViewHolder<SearchTitleItem, ConstraintTwoTextBinding>.notifyClearClick(
    onClearClicked: () -> Unit,
    view: View
) {
    onClearClicked()
}

private fun AdapterDelegateViewBindingViewHolder<SearchTitleItem, ConstraintTwoTextBinding>.bindClearState(it: List<Any>) {
    binding.apply {
        // The title text is resolved against the current resources on each bind.
        titleText.text = item.text.resolve(context.resources)
        // The androidx isVisible setter uses GONE, so a hidden clear text takes up no layout
        // space.
        subtitleText.isVisible = item.isNeedClearVisible
    }
}
