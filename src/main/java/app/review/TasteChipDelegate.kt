/*
 * Builds an adapter delegate that shows a ReviewTasteItem as a text chip and reports taps on it.
 * Unlike the reviews summary delegate, the click listener is set once per view holder in
 * setupDelegate. bindChip then refreshes the text, background and text color on each bind. The
 * callback receives whichever item the holder holds when it is tapped.
 */
package app.review

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.ui.binding.TextBinding
import app.util2.setOnDebouncedClickListener

object TasteChipDelegate {

    fun createDelegate(onTasteClicked: (ReviewTasteItem) -> Unit): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<ReviewTasteItem, ListItem, TextBinding>(
            ::inflateBinding,
            { item, _, _ -> item is ReviewTasteItem },
            block = { setupDelegate(onTasteClicked) },
            layoutInflater = TasteChipInflater,
        )

    private object TasteChipInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): TextBinding {
        return TextBinding.inflate(layoutInflater, root, false)
    }

    private fun DelegateScope<ReviewTasteItem, TextBinding>.setupDelegate(
        onTasteClicked: (ReviewTasteItem) -> Unit
    ) {
        binding.textView.setOnDebouncedClickListener {
            onChipClick(onTasteClicked, it)
        }
        bind {
            bindChip()
        }
    }

    private fun DelegateScope<ReviewTasteItem, TextBinding>.bindChip() {
        val item = item
        binding.textView.text = item.text
        binding.textView.setBackgroundResource(item.backgroundRes)
        // textColor is a color resource id, so it is resolved through the holder's context before
        // it is applied.
        binding.textView.setTextColor(context.getColor(item.textColor))
    }

    private fun DelegateScope<ReviewTasteItem, TextBinding>.onChipClick(
        onTasteClicked: (ReviewTasteItem) -> Unit,
        v: View
    ) {
        // item is read at click time, so a recycled holder reports the item it currently holds.
        onTasteClicked(item)
    }
}
