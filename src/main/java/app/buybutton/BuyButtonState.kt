/*
 * Derives everything the buy button shows from a product's availability, reservability, quantity
 * and prices. buyState is chosen first. The color, text and visibility properties are then
 * computed from it once, at construction, so a new quantity needs copy(...) to get fresh values.
 * Colors are resource ids that the binder turns into color values.
 */
package app.buybutton

import ru.telnelio.wine.R

import app.ui.dpToPx
import app.ui.text.TextResource
import app.util2.addRubleSign
import app.util2.formatInteger

data class BuyButtonState(
    val bitrixId: Long,
    val showStatusDiscount: Boolean,
    val maxQuantity: Int,
    val quantity: Int,
    val oldPrice: Int,
    val price: Int,
    val isFloatingDiscount: Boolean,
    val floatingDiscountShortText: String?,
    val article: String,
    val isAvailable: Boolean,
    val isCanReserved: Boolean,
    val buttonBuyText: String

) {
    val isUnavailable = !isAvailable && !isCanReserved

    /**
     * Branch order sets precedence: availability wins over cart quantity, so isAvailable=false,
     * isCanReserved=true and quantity=3 give Reserve, not InCart; only available items with
     * quantity 0 or less reach Buy.
     */
    val buyState: Action = when {
        isUnavailable -> Action.Unavailable
        isCanReserved && !isAvailable -> Action.Reserve
        quantity > 0 -> Action.InCart(TextResource.createSimple(quantity.toString()))

        else -> Action.Buy(
            text = buttonBuyText,
            price = price.formatInteger().addRubleSign(),
            isReserving = isCanReserved && !isAvailable
        )
    }

    sealed class Action {
        data class Buy(val text: String, val price: String, val isReserving: Boolean) : Action()
        data object Reserve : Action()
        data class InCart(val quantity: TextResource) : Action()
        data object Unavailable : Action()
    }

    /**
     * Properties initialize top to bottom, so anything reading buyState must stay declared below
     * it.
     */
    val cardColor: Int = if ((buyState is Action.Buy) || (buyState == Action.Reserve)) {
        R.color.green
    } else {
        R.color.card_list_bg_color
    }

    val captionColor: Int = if ((buyState is Action.Buy) || (buyState == Action.Reserve)) {
        R.color.white
    } else {
        R.color.green
    }

    val isCaptionVisible: Boolean = ((buyState is Action.InCart) || (buyState == Action.Unavailable))

    /**
     * InCart and Unavailable show no price.
     */
    val priceText: String = when (buyState) {
        is Action.Buy -> buyState.price
        Action.Reserve -> price.formatInteger().addRubleSign()
        else -> ""
    }

    /**
     * This when has no else, so adding an Action subtype will not compile until it is handled
     * here.
     */
    val buttonTitleText: TextResource = when (buyState) {
        is Action.Buy -> TextResource.createSimple(buyState.text)
        is Action.InCart -> buyState.quantity
        Action.Reserve -> TextResource.createSimple(buttonBuyText)
        Action.Unavailable -> TextResource.createResource(R.string.is_not_available)
    }

    val isInCart: Boolean = buyState is Action.InCart
    /**
     * With quantity 5 and maxQuantity 5 this is false, which greys the plus icon.
     */
    val canIncrease: Boolean = quantity < maxQuantity
    val plusTintColor: Int = if (!canIncrease) R.color.grey else R.color.green

    val hasCartButton: Boolean = buyState is Action.InCart
    val plusMarginEnd: Int = if (hasCartButton) dpToPx(12) else 0

    val isPriceVisible: Boolean = (buyState != Action.Unavailable)

    val isTitleVisible: Boolean = ((buyState is Action.Buy) || (buyState == Action.Reserve))

    /**
     * Example: price 900 and oldPrice 1000 in the Buy state shows the old price; equal prices or
     * any other state hide it.
     */
    val isOldPriceVisible: Boolean = price != oldPrice && (
            (buyState is Action.Buy))

    val oldPriceText: String = oldPrice.formatInteger().addRubleSign()

    val isBuyButtonVisible: Boolean = buyState is Action.Buy

}
