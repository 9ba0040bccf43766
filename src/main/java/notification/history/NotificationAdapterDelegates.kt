/*
 * Builds the list adapter delegate that renders notification history rows and passes row taps to
 * the caller.
 */
package notification.history

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.NotificationBinding
import app.catalog.model.ListItem
import app.util2.setOnDebouncedClickListener

object NotificationAdapterDelegates {
    fun createAdapterDelegate(onClicked: (NotificationHistoryItem) -> Unit): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<NotificationHistoryItem, ListItem, NotificationBinding>(
            { layoutInflater, parent -> NotificationBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Set once per created view holder; item is read at tap time, so a recycled row
            // reports the item currently bound to it, and taps go through the debounced listener.
            binding.root.setOnDebouncedClickListener {
                onClicked(item)
            }

            bind {
                with(binding) {
                    title.text = item.title
                    message.text = item.message
                    // The new-item marker shows only for unread notifications.
                    newIndicator.isVisible = !item.isRead
                    date.text = item.date
                }
            }
        }
}
