/*
 * Builds a list adapter delegate that renders each ProfileButtonItem as a clickable text card. The
 * view-binding factory inflates the card, and the setup block attaches one click listener per view
 * holder. The bind callback refreshes the title each time a row is bound. Clicks carry no item
 * data, so every card calls the same onClicked callback.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import app.profile.item.ProfileButtonItem
import app.ui.binding.CardTextBinding4
import app.ui.text.resolve
import android.view.LayoutInflater
import android.view.ViewGroup

object ClickableDelegate {

    fun createDelegate(onClicked: () -> Unit): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<ProfileButtonItem, ListItem, CardTextBinding4>(
                { layoutInflater, parent -> clickableBinding(layoutInflater, parent) }
        ) { clickableBind(onClicked) }
    }

    private fun clickableBinding(layoutInflater: LayoutInflater, parent: ViewGroup): CardTextBinding4 {
        return CardTextBinding4.inflate(layoutInflater, parent, false)
    }

    private fun AdapterDelegateViewBindingViewHolder<ProfileButtonItem, CardTextBinding4>.clickableBind(
            onClicked: () -> Unit
    ) {
        binding.root.setOnClickListener { onItemClick(onClicked) }
        bindText()
    }

    private fun AdapterDelegateViewBindingViewHolder<ProfileButtonItem, CardTextBinding4>.bindText() {
        bind {
            // Runs on every bind, so a recycled holder shows the text of the item it now holds.
            binding.titleText.text = item.text.resolve(context.resources)
        }
    }

    private fun onItemClick(onClicked: () -> Unit) {
        onClicked()
    }


}
