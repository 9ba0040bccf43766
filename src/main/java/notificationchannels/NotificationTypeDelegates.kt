/*
 * Builds the adapter delegate that draws each SelectNotificationTypeItem as a text row, with the
 * image shown only when the item is selected. createDelegate inflates the binding, sets one click
 * listener per view holder and registers a bind block that fills the row from the holder's current
 * item.
 */
package notificationchannels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.ConstraintImageTextBinding
import app.ui.text.resolve
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object NotificationTypeDelegates {
    fun createDelegate(
        onClicked: (ChannelClickEvent) -> Unit,
    ) = adapterDelegateViewBinding<SelectNotificationTypeItem, ListItem, ConstraintImageTextBinding>(
        ::createBinding,
        { item, _, _ -> item is SelectNotificationTypeItem }
    ) {
        setupDelegate(onClicked, this)
    }

    private fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ConstraintImageTextBinding.inflate(layoutInflater, parent, false)

    private fun setupDelegate(
        onClicked: (ChannelClickEvent) -> Unit,
        delegateScope: AdapterDelegateViewBindingViewHolder<SelectNotificationTypeItem, ConstraintImageTextBinding>
    ) {
        delegateScope.binding.root.setOnClickListener {
            onItemClicked(onClicked, delegateScope, it)
        }
        delegateScope.bind {
            bindItemContent(delegateScope, it)
        }
    }

    private fun onItemClicked(
        onClicked: (ChannelClickEvent) -> Unit,
        delegateScope: AdapterDelegateViewBindingViewHolder<SelectNotificationTypeItem, ConstraintImageTextBinding>,
        it: View,
    ) {
        // The item is read when the click happens rather than captured at creation, so a reused
        // holder reports the item it now shows.
        val itemData = delegateScope.item
        onClicked(itemData.clickEvent)
    }

    private fun bindItemContent(
        delegateScope: AdapterDelegateViewBindingViewHolder<SelectNotificationTypeItem, ConstraintImageTextBinding>,
        payloads: List<Any>
    ) {
        delegateScope.binding.text.text =
            delegateScope.item.text.resolve(delegateScope.context.resources)
        delegateScope.binding.image.isVisible =
            delegateScope.item.isSelected
    }
}
