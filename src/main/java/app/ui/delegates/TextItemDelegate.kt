/*
 * Builds an adapter delegate that shows each WaitingLayoutCardItem with the progress-text layout,
 * setting only its title. Setup adds no listeners; textBind just registers the bind callback.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import app.profile.item.WaitingLayoutCardItem
import app.ui.binding.ProgressTextBinding2
import app.ui.text.resolve
import android.view.LayoutInflater
import android.view.ViewGroup

object TextItemDelegate {

    fun createDelegate(): AdapterDelegate<List<ListItem>> {
        // The type arguments make this delegate handle only list entries that are
        // WaitingLayoutCardItem.
        return adapterDelegateViewBinding<WaitingLayoutCardItem, ListItem, ProgressTextBinding2>(
                { layoutInflater, parent -> textBinding(layoutInflater, parent) }
        ) { textBind() }
    }

    private fun textBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ProgressTextBinding2 {
        return ProgressTextBinding2.inflate(layoutInflater, parent, false)
    }

    private fun AdapterDelegateViewBindingViewHolder<WaitingLayoutCardItem, ProgressTextBinding2>.textBind() {
        bindText()
    }

    private fun AdapterDelegateViewBindingViewHolder<WaitingLayoutCardItem, ProgressTextBinding2>.bindText() {
        bind {
            // Resolved through context.resources on every bind, so a recycled holder shows the
            // newly bound item's text.
            binding.titleText.text = item.text.resolve(context.resources)
        }
    }

}
