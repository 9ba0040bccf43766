/*
 * Creates the delegate that shows a LastArticleItem as a clickable text frame. On tap it calls
 * onClick through a debounced listener.
 */
package app.lastarticle

import app.catalog.model.ListItem
import app.ui.text.resolve
import app.ui.binding.FrameTextBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ArticlesHeaderDelegates {
    fun createHeaderDelegate(
        onClick: () -> Unit
    ) = adapterDelegateViewBinding<LastArticleItem, ListItem, FrameTextBinding>(
        { layoutInflater, root -> FrameTextBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LastArticleItem }
    ) {
        binding.container.setOnDebouncedClickListener {
            onClick()
        }
        bind {
            val item = item as LastArticleItem
            // The text is resolved against the context's resources on every bind.
            binding.text.text = item.text.resolve(context.resources)
        }
    }
}
