/*
 * Builds the adapter delegate for text query suggestions. Each row shows the item's styled text,
 * but a tap passes the plain text to the callback. The listener is attached once per holder, and
 * it reads the bound item only when a tap happens.
 */
package app.search.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.search.SearchSuggestItem
import app.ui.binding.FrameTextBinding2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createSuggestDelegate(onSuggestClicked: (String) -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<SearchSuggestItem, Any, FrameTextBinding2>(::inflateBinding) {
        bindItem(onSuggestClicked)
    }
}

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): FrameTextBinding2 {
    return FrameTextBinding2.inflate(layoutInflater, root, false)
}

private fun AdapterDelegateViewBindingViewHolder<SearchSuggestItem, FrameTextBinding2>.bindItem(onSuggestClicked: (String) -> Unit) {
    binding.root.setOnClickListener { notifySuggestClick(onSuggestClicked, it) }
    bind { bindSuggest(it) }
}

private fun AdapterDelegateViewBindingViewHolder<SearchSuggestItem, FrameTextBinding2>.notifySuggestClick(
    onSuggestClicked: (String) -> Unit,
    view: View
) {
    // The callback receives the plain text, not the styled text that is on screen.
    onSuggestClicked(item.text)
}

private fun AdapterDelegateViewBindingViewHolder<SearchSuggestItem, FrameTextBinding2>.bindSuggest(it: List<Any>) {
    binding.apply {
        // styledText is assigned directly, so any spans it carries stay on the text view.
        text.text = item.styledText
    }
}
