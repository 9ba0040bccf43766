/*
 * Builds an adapter delegate for HorizontalProductTabItem entries in a list of Any, inflating
 * ShieldSnippetBinding views with a LayoutInflater from ShieldSnippetInflater. Each view holder
 * sets its click listener once, when the holder is created. Each bind then sets the name text and
 * replaces the root background with the item's drawable. Clicks reach onClicked only for items
 * that are not already selected.
 */
package app.catalog3

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.catalog4.HorizontalProductTabItem
import app.ui.binding.ShieldSnippetBinding
import app.util2.requireDrawable

object ShieldSnippetDelegate {

    fun createDelegate(onClicked: (HorizontalProductTabItem) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<HorizontalProductTabItem, Any, ShieldSnippetBinding>(
            { inflater, parent ->
                inflateBinding(inflater,parent)
            },
            { item: Any, _, _ -> item is HorizontalProductTabItem },
            block = { bindItem(onClicked) },
            layoutInflater = {
            ShieldSnippetInflater.inflate(it)
        })
    }

    private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ShieldSnippetBinding {
        return ShieldSnippetBinding.inflate(inflater,parent, false)
    }


    /**
     * The click listener is set once and reads item at click time, so it follows whatever item is
     * bound later.
     */
    private fun AdapterDelegateViewBindingViewHolder<HorizontalProductTabItem, ShieldSnippetBinding>.bindItem(onClicked: (HorizontalProductTabItem) -> Unit) {
        binding.root.setOnClickListener {
            // A tap on a tab that is already selected is ignored, so onClicked is not called again
            // for it.
            if (!item.isSelected) {
                onClicked(item)
            }
        }
        bind {
            bindContent()
        }
    }

    private fun AdapterDelegateViewBindingViewHolder<HorizontalProductTabItem, ShieldSnippetBinding>.bindContent() {
        val binding = binding
        val item = item

        binding.nameText.text = item.name
        // The drawable for iconResId replaces the root's whole background, not a child view.
        binding.root.background = context.requireDrawable(item.iconResId)
    }
}
