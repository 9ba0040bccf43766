/*
 * Builds the list adapter delegate that renders event banner rows. The type check lets only
 * BannerEventItem reach the binder, which fills in the text, the image and the parsed colors. It
 * then shows either the content views or the shimmer placeholder, depending on the loading flag. A
 * button click sends an analytics event for the given screen name and then opens the item's link.
 */
package banner.event

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.ui.binding.ShimmerBinding
import app.util2.setShimmerVisible
import app.util2.cachedOptions
import app.util2.loadImage
import app.util2.Analytics
import app.util2.setOnDebouncedClickListener
import app.catalog3.ProductItemDelegates.setVisibleIf
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.utils.plugin.eventEventsListScreenAppear

/**
 * The screen name is captured here and passed to each bind and click, so one delegate instance
 * serves a single screen.
 */
fun createDelegate(screenName: String): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<BannerEventItem, ListItem, ShimmerBinding>(
        { inflater: LayoutInflater, parent: ViewGroup ->
            inflateBinding(inflater, parent)
        },
        { data: ListItem, _: List<ListItem>, _: Int ->
            data is BannerEventItem
        },
        layoutInflater = { parent: ViewGroup ->
            LayoutInflater.from(parent.context)
        },
        block = {
            bindDelegate(screenName, this)
        }
    )

private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ShimmerBinding {
    return ShimmerBinding.inflate(inflater, parent, false)
}

private fun bindDelegate(
    screenName: String,
    scope: AdapterDelegateViewBindingViewHolder<BannerEventItem, ShimmerBinding>
) {
    // Runs on every bind, including rebinds of a recycled holder; payloads are passed along but
    // not read.
    scope.bind { items: List<Any> ->
        bindItem(scope, screenName, items)
    }
}

@Suppress("UNUSED_PARAMETER")
private fun bindItem(
    scope: AdapterDelegateViewBindingViewHolder<BannerEventItem, ShimmerBinding>,
    screenName: String,
    payloads: List<Any>
) {
    with(scope) {
        // Set again on each bind, replacing the listener left from any earlier bind of this
        // holder.
        binding.button.setOnDebouncedClickListener {
            onButtonClick(screenName, this, it)
        }

        binding.icon.loadImage(item.image, cachedOptions)
        binding.titleText.text = item.name
        binding.infoText.text = item.text
        binding.button.text = item.buttonText

        // Invalid color strings fall back to the default colors
        var subtitleColor = Color.BLACK
        try {
            subtitleColor = Color.parseColor(item.nameColor)
        } catch (_: Exception) {
        }
        binding.titleText.setTextColor(subtitleColor)

        var titleColor = Color.BLACK
        try {
            titleColor = Color.parseColor(item.textColor)
        } catch (_: Exception) {
        }
        binding.infoText.setTextColor(titleColor)

        var buttonColor = Color.BLACK
        try {
            buttonColor = Color.parseColor(item.buttonColor)
        } catch (_: Exception) {
        }
        binding.button.setBackgroundColor(buttonColor)

        // Button text falls back to white, not black, so when both fallbacks apply the button
        // shows white text on black.
        var buttonTextColor = Color.WHITE
        try {
            buttonTextColor = Color.parseColor(item.buttonTextColor)
        } catch (_: Exception) {
        }
        binding.button.setTextColor(buttonTextColor)

        // All four checks return notLoading, so these views are hidden exactly while the shimmer
        // below is shown.
        setVisibleIf(binding.icon) { isImageVisible }
        setVisibleIf(binding.titleText) { isTitleVisible }
        setVisibleIf(binding.infoText) { isDescriptionVisible }
        setVisibleIf(binding.button) { isButtonVisible }

        binding.shimmerLayout.setShimmerVisible(item.isLoading)
    }
}

private fun onButtonClick(
    screenName: String,
    scope: AdapterDelegateViewBindingViewHolder<BannerEventItem, ShimmerBinding>,
    @Suppress("UNUSED_PARAMETER") view: View,
) {
    // The analytics event is sent before the link is opened, using the screen name captured when
    // the delegate was created.
    eventEventsListScreenAppear(screenName)
    Analytics.openLink(scope.context, (scope.item as BannerEventItem).link)
}

/**
 * Casts the untyped holder item; only BannerEventItem rows reach these holders because of the
 * delegate's type check.
 */
private val AdapterDelegateViewBindingViewHolder<*, *>.isImageVisible: Boolean
    get() {
        val data = item as BannerEventItem
        return data.notLoading
    }

private val AdapterDelegateViewBindingViewHolder<*, *>.isTitleVisible: Boolean
    get() {
        val data = item as BannerEventItem
        return data.notLoading
    }

private val AdapterDelegateViewBindingViewHolder<*, *>.isDescriptionVisible: Boolean
    get() {
        val data = item as BannerEventItem
        return data.notLoading
    }

private val AdapterDelegateViewBindingViewHolder<*, *>.isButtonVisible: Boolean
    get() {
        val data = item as BannerEventItem
        return data.notLoading
    }
