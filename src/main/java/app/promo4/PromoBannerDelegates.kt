package app.promo4

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.ui.binding.CardButtonsBinding
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.util2.openDeeplink
import ru.telnelio.wine.utils.plugin.eventProductScreenPromoBannerClick

/**
 * Delegate for a promo banner with two buttons.
 */
fun createDelegate(showDetails: (TwoButtonBannerItem) -> Unit): AdapterDelegate<Any> {
    return AdapterDelegate(
        inflate = { inflater: LayoutInflater, parent: ViewGroup -> inflateBinding(inflater, parent) },
        isForViewType = { item: Any, _: List<Any>, _: Int -> item is TwoButtonBannerItem },
        bind = { bindViewHolder(showDetails, this) },
        layoutInflaterFactory = PromoInflater,
    )
}

private fun inflateBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
) = CardButtonsBinding.inflate(layoutInflater, parent, false)

private fun bindViewHolder(
    showDetails: (TwoButtonBannerItem) -> Unit,
    scope: DelegateScope<CardButtonsBinding, TwoButtonBannerItem>
) {
    // Listeners are set outside onBind and read scope.item when clicked, so they act on the item
    // bound at that moment.
    scope.binding.rightButton.setOnDebouncedClickListener {
        showDetails(scope.item)
    }
    scope.binding.leftButton.setOnDebouncedClickListener {
        // The analytics event is sent before the deeplink opens.
        eventProductScreenPromoBannerClick(scope.item.shieldId)
        openDeeplink(scope.context, deeplink = scope.item.deeplink)
    }
    scope.onBind {
        scope.binding.run {
            growingDiscountText.text = scope.item.text
            growingDiscountText.setTextColor(scope.item.growingDiscountTextColorArgb)
            ivGrowingDiscount.loadImage(scope.item.image)
            // ColorStateList uses the first matching state, so pressed must come first. The empty
            // set matches everything and serves as the default. Each gradient array needs one
            // color per state: index 0 is pressed, index 1 is default.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(),
            )

            leftButton.text = scope.item.leftButtonText
            leftButton.setBackgroundColor(scope.item.leftButtonColorArgb)
            // The ripple uses the tap color in every state.
            leftButton.rippleColor = ColorStateList.valueOf(scope.item.leftButtonColorTapArgb)
            val leftTextColorStates = ColorStateList(states, scope.item.leftGradientColors)
            leftButton.setTextColor(leftTextColorStates)

            rightButton.text = scope.item.rightButtonText
            rightButton.setBackgroundColor(scope.item.rightButtonColorArgb)
            rightButton.rippleColor =
                ColorStateList.valueOf(scope.item.rightButtonColorTapArgb)
            val rightTextColorStates = ColorStateList(states, scope.item.rightGradientColors)
            rightButton.setTextColor(rightTextColorStates)

            // Colors are set on every bind, so a recycled card never keeps the previous item's
            // colors.
            root.setCardBackgroundColor(scope.item.backgroundColor)
        }
    }
}
