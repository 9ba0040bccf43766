/*
 * Creates the adapter delegate for FavoriteTitleItem rows in a List<ListItem>. createTitleDelegate
 * inflates LinearCaptionBinding through inflateTitleBinding. registerTitleDelegate then hooks
 * bindTitle into the holder's bind step, so each bind copies the item's title into messageText.
 */
package ui.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.ui.binding.LinearCaptionBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object FavoriteTitleAdapterDelegate {

    fun createTitleDelegate(): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<FavoriteTitleItem, ListItem, LinearCaptionBinding>(
            ::inflateTitleBinding
        ) { registerTitleDelegate(this) }

    private fun inflateTitleBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): LinearCaptionBinding {
        // The false argument keeps the view unattached; the RecyclerView attaches it itself.
        return LinearCaptionBinding.inflate(layoutInflater, root, false)
    }

    private fun registerTitleDelegate(block: AdapterDelegateViewBindingViewHolder<FavoriteTitleItem, LinearCaptionBinding>) {
        // Runs on each bind, so a recycled holder always shows the current item's title.
        block.bind {
            bindTitle(block, it)
        }
    }

    private fun bindTitle(
        block: AdapterDelegateViewBindingViewHolder<FavoriteTitleItem, LinearCaptionBinding>,
        it: List<Any>
    ) = with(block.binding) {
        messageText.text = block.item.title
    }
}
