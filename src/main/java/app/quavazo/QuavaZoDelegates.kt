/*
 * Builds a list delegate that shows a KsnItem as an image, a caption and a button. createDelegate
 * inflates the binding, initBinding registers bindItem as the bind callback, and bindItem fills
 * the views and attaches a click handler. A click logs an event and opens the item's deeplink
 * through Analytics.openLink.
 */
package app.quavazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ButtonImageTextBinding
import ru.telnelio.wine.utils.plugin.eventQuavaZoClick
import app.util2.cachedOptions
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.util2.Analytics

fun createDelegate() =
    adapterDelegateViewBinding<KsnItem, ListItem, ButtonImageTextBinding>(::inflateBinding) {
        initBinding(this)
    }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ButtonImageTextBinding.inflate(layoutInflater, root, false)

private fun initBinding(delegateScope: AdapterDelegateViewBindingViewHolder<KsnItem, ButtonImageTextBinding>) {
    // Payloads are passed on but never read, so a partial update redraws every view.
    delegateScope.bind { payloads -> bindItem(delegateScope, payloads) }
}

private fun bindItem(delegateScope: AdapterDelegateViewBindingViewHolder<KsnItem, ButtonImageTextBinding>, payloads: List<*>) {
    // The listener is reset on each bind and reads delegateScope.item at click time, so it follows
    // the rebound item.
    delegateScope.itemView.setOnDebouncedClickListener { onBannerClicked(delegateScope, it) }

    with(delegateScope.binding) {
        buttonImage.loadImage(delegateScope.item.image, cachedOptions)
        buttonText.setText(delegateScope.item.name)
        button.setText(delegateScope.item.buttonText)
    }
}

private fun onBannerClicked(delegateScope: AdapterDelegateViewBindingViewHolder<KsnItem, ButtonImageTextBinding>, view: View) {
    eventQuavaZoClick("main page")
    Analytics.openLink(delegateScope.context, delegateScope.item.deeplink)
}
