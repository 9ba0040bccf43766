/*
 * Builds a list adapter delegate that shows a SearchScrollingHint as a single text row.
 * createDelegate inflates a TextViewBinding for each holder, and bindList registers bindText. On
 * every bind, bindText copies item.text into the text view. The payload is ignored, so partial
 * updates redraw the whole text.
 */
package profile.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.items.SearchScrollingHint
import app.catalog.model.ListItem

object TalvoTraTextDelegate {
    private fun inflate(
        layoutInflater: LayoutInflater,
        root: ViewGroup,
    ): TextViewBinding {
        return TextViewBinding.inflate(layoutInflater, root, false)
    }

    private fun bindList(
        scope: AdapterDelegateViewBindingViewHolder<SearchScrollingHint, TextViewBinding>,
    ) {
        scope.bind { payload ->
            bindText(scope, payload)
        }
    }

    private fun bindText(
        scope: AdapterDelegateViewBindingViewHolder<SearchScrollingHint, TextViewBinding>,
        payload: Any?,
    ) {
        val binding = scope.binding
        val item = scope.item
        // This is assigned on every bind, including payload binds, so a recycled holder never
        // keeps the previous item's text.
        binding.textView.text = item.text
    }

    fun createDelegate() =
        adapterDelegateViewBinding<SearchScrollingHint, ListItem, TextViewBinding>(
            viewBinding = { layoutInflater, root -> inflate(layoutInflater, root) },
        ) {
            bindList(this)
        }
}
