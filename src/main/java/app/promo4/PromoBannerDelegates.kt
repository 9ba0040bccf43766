/*
 * Builds an adapter delegate for TwoButtonBannerItem entries in a mixed list. It inflates
 * CardButtonsBinding through PromoInflater. Click listeners are attached once per view holder,
 * while bindViewHolder's bind block restyles the card's text, image, button colors and background
 * for each bound item. The left-named item fields style the primary button and the right-named
 * fields style the secondary one.
 */
package app.promo4

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardButtonsBinding
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.util2.Analytics
import ru.telnelio.wine.utils.plugin.eventProductScreenPromoBannerClick

/**
 * Delegate for a promo banner with two buttons.
 */
internal fun createDelegate(showDetails: (TwoButtonBannerItem) -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<TwoButtonBannerItem, Any, CardButtonsBinding>(
        viewBinding = { inflater: LayoutInflater, parent: ViewGroup -> inflateBinding(inflater, parent) },
        on = { item: Any, _: List<Any>, _: Int -> item is TwoButtonBannerItem },
        block = { bindViewHolder(showDetails, this) },
        layoutInflater = PromoInflater,
    )
}

private fun inflateBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
) = CardButtonsBinding.inflate(layoutInflater, parent, false)

private fun bindViewHolder(
    showDetails: (TwoButtonBannerItem) -> Unit,
    scope: DelegateScope<TwoButtonBannerItem, CardButtonsBinding>
) {
    // These listeners sit outside bind, so they are set once per holder and read scope.item at
    // click time, acting on whichever item is currently bound. The primary button first reports
    // eventProductScreenPromoBannerClick with the item's shieldId and then passes its deeplink to
    // Analytics.openLink.
    scope.binding.secondaryButton.setOnDebouncedClickListener {
        showDetails(scope.item)
    }
    scope.binding.primaryButton.setOnDebouncedClickListener {
        eventProductScreenPromoBannerClick(scope.item.shieldId)
        Analytics.openLink(scope.context, scope.item.deeplink)
    }
    scope.bind {
        scope.binding.run {
            label.text = scope.item.text
            label.setTextColor(scope.item.growingDiscountTextColorArgb)
            image.loadImage(scope.item.image)
            // ColorStateList uses the first entry that matches, so the pressed state comes first
            // and the empty set catches every other state. Each gradient color array is therefore
            // read as one color per entry, with the pressed color first.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(),
            )

            primaryButton.text = scope.item.leftButtonText
            primaryButton.setBackgroundColor(scope.item.leftButtonColorArgb)
            primaryButton.rippleColor = ColorStateList.valueOf(scope.item.leftButtonColorTapArgb)
            val leftTextColorStates = ColorStateList(states, scope.item.leftGradientColors)
            primaryButton.setTextColor(leftTextColorStates)

            secondaryButton.text = scope.item.rightButtonText
            secondaryButton.setBackgroundColor(scope.item.rightButtonColorArgb)
            secondaryButton.rippleColor =
                ColorStateList.valueOf(scope.item.rightButtonColorTapArgb)
            val rightTextColorStates = ColorStateList(states, scope.item.rightGradientColors)
            secondaryButton.setTextColor(rightTextColorStates)

            root.setCardBackgroundColor(scope.item.backgroundColorArgb)
        }
    }
}
