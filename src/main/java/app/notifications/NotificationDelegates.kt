/*
 * Builds an adapter delegate that shows NotificationItem entries of a ListItem list in a
 * TwoImagesTextBinding row. The row's second image is the close button, and it calls
 * onCloseClicked. The text is set from the current item on each bind.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.catalog.model.ListItem
import app.ui.binding.TwoImagesTextBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createNotificationDelegate(onCloseClicked: () -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<NotificationItem, ListItem, TwoImagesTextBinding>(
        ::inflateBinding,
        { value: ListItem, items: List<ListItem>, position: Int ->
            value is NotificationItem
        },
        block = {
            bindNotification(
                onCloseClicked = onCloseClicked,
                delegateScope = this
            )
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): TwoImagesTextBinding {
    // attachToRoot is false because RecyclerView attaches item views itself.
    return TwoImagesTextBinding.inflate(layoutInflater, root, false)
}

private fun bindNotification(
    onCloseClicked: () -> Unit,
    delegateScope: AdapterDelegateViewBindingViewHolder<NotificationItem, TwoImagesTextBinding>
) {
    val imageClose: ImageView = delegateScope.binding.imageSecond
    // The listener is set once per view holder, not per bind. The callback gets no item, so it
    // cannot tell which notification was closed.
    imageClose.setOnDebouncedClickListener { onCloseClick(onCloseClicked, it) }

    // Runs on every bind, so a recycled holder shows its current item's text.
    delegateScope.bind { bindText(delegateScope, it) }
}

private fun onCloseClick(onCloseClicked: () -> Unit, view: View) {
    onCloseClicked()
}

private fun bindText(
    delegateScope: AdapterDelegateViewBindingViewHolder<NotificationItem, TwoImagesTextBinding>,
    items: List<Any>
) {
    delegateScope.binding.text.text = delegateScope.item.text
}
