/*
 * Builds an adapter delegate that shows each ProfileSpaceItem as an empty frame, used as spacing
 * in the list.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import app.profile.item.ProfileSpaceItem
import app.ui.binding.FrameLayoutBinding
import android.view.LayoutInflater
import android.view.ViewGroup

object EmptyDelegate {

    fun createDelegate(): AdapterDelegate<List<ListItem>> {
        // The setup block is empty, with no listeners and no bind callback, since the frame shows
        // no item data.
        return adapterDelegateViewBinding<ProfileSpaceItem, ListItem, FrameLayoutBinding>(
                { layoutInflater, parent -> emptyBinding(layoutInflater, parent) }
        ) {}
    }

    private fun emptyBinding(layoutInflater: LayoutInflater, parent: ViewGroup): FrameLayoutBinding {
        return FrameLayoutBinding.inflate(layoutInflater, parent, false)
    }

}
