/*
 * Builds the list delegate that renders a BannerItem as a card. On every bind it fills the caption
 * and icon, starts a Glide load of the background image into the card frame, and sets a debounced
 * click that passes the item's deep link to Analytics.openLink. The background target is created
 * once per card and kept in the frame's tag, so later binds of the same recycled card reuse it.
 */
package app.welvetro

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.event.BannerItem
import app.ui.binding.CardImageTextBinding
import app.util2.Analytics
import app.util2.createHeaders
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Banner card with an image, a caption and a background image loaded into the card.
 */
internal object BannerDelegate {

    /**
     * Glide target that writes the loaded drawable straight into the frame background of the one
     * binding it holds. The transition argument is never applied.
     */
    private class BannerBackgroundTarget(val binding: CardImageTextBinding) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            setBackground(resource, transition)
        }

        /**
         * Nothing happens when the request is cleared, so the frame keeps the last drawable it was
         * given until a new load finishes.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit

        private fun setBackground(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.imageFrame.background = resource
        }
    }

    fun createDelegate(): AdapterDelegate<List<Any>> {
        // The second lambda picks which list entries this delegate renders: only BannerItem
        // matches, whatever the list or position.
        return adapterDelegateViewBinding<BannerItem, Any, CardImageTextBinding>(
            ::inflateBinding,
            { o, _, _ ->
                o is BannerItem
            }, BannerInflater, ::setupBinding
        )
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): CardImageTextBinding {
        return CardImageTextBinding.inflate(layoutInflater, root, false)
    }

    private fun setupBinding(scope: DelegateScope<BannerItem, CardImageTextBinding>) {
        scope.bind { bindBanner(scope, it) }
    }

    private fun bindBanner(scope: DelegateScope<BannerItem, CardImageTextBinding>, it: List<Any>) {
        scope.binding.apply {
            card.visibility = View.VISIBLE
            caption.text = scope.item.title
            icon.loadImage(scope.item.image)
            // The background URL is loaded with headers built from that same URL. Each bind starts
            // a new request into the card's own target, which replaces the previous request.
            val target = imageFrame.tag as? BannerBackgroundTarget
                ?: BannerBackgroundTarget(this).also { imageFrame.tag = it }
            Glide.with(scope.context).load(GlideUrl(
                    scope.item.backgroundImage,
                    createHeaders(scope.item.backgroundImage)
            )).into(target)
            // The click reads scope.item when the card is tapped, so a recycled card opens the
            // deep link of the item bound to it at that moment.
            card.setOnDebouncedClickListener {
                Analytics.openLink(
                    scope.context,
                    scope.item.getDeeplink()
                )
            }
        }
    }

    private object BannerInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
