/*
 * Builds an adapter delegate that shows DividerItem entries of a ListItem list with FrameBinding3
 * views and binds no item data into them. The delegate claims an item only when it is a
 * DividerItem, inflates the binding through inflateHeader, and takes its LayoutInflater from
 * HeaderInflater using the parent's context.
 */
package app.catalog3

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FrameBinding3
import app.catalog.model.ListItem

object HeaderDelegate {

    fun createHeaderDelegate(): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<DividerItem, ListItem, FrameBinding3>(
            { inflater, parent ->
                inflateHeader(inflater,parent)
            },
            { item: ListItem, _, _ -> item is DividerItem },
            block = {
                bindHeader()
            },
            layoutInflater = {
            HeaderInflater.inflate(it)
        })
    }

    private fun inflateHeader(inflater: LayoutInflater, parent:ViewGroup): FrameBinding3 {
        return  FrameBinding3.inflate(inflater,parent, false)
    }

    private fun AdapterDelegateViewBindingViewHolder<DividerItem, FrameBinding3>.bindHeader() {
        // The bind block is empty, so a divider row shows only what its layout defines.
        bind {
            //do nothing
        }
    }
}
