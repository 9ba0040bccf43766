/*
 * Binds a BuyButtonState onto a card binding and turns taps into quantity, reserve, subscribe,
 * cart or bottom-sheet callbacks. bindBuyButton first installs listeners on the root, the plus and
 * minus icons, the arrow and the action button. It then copies the state's precomputed visibility,
 * colors and texts onto the views, and posts the arrow and margin update to run later. Every
 * listener closes over the state passed at bind time, so clicks build their events from that
 * snapshot until bindBuyButton runs again. The root card and the action button branch the same way
 * on buyState, except for Buy, which only the action button acts on.
 */
package app.buybutton

import android.content.res.Resources
import android.graphics.PorterDuff
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.cart.CartEvent
import app.ui.binding.CardItemBinding3
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener

fun CardItemBinding3.bindBuyButton(
    buyButtonState: BuyButtonState,
    onChangeQuantity: (QuantityEvent) -> Unit,
    showPickItemsQuantityBottomSheet: (BuyButtonState) -> Unit,
    onReserveClicked: (CartEvent) -> Unit,
    onSubscribeClicked: (CartEvent) -> Unit,
    getColor: (Int) -> Int,
    resources: Resources,
    onCartClicked: () -> Unit
) {
    setupClickListeners(
        binding = this,
        buyButtonState = buyButtonState,
        onChangeQuantity = onChangeQuantity,
        showPickItemsQuantityBottomSheet = showPickItemsQuantityBottomSheet,
        onReserveClicked = onReserveClicked,
        onSubscribeClicked = onSubscribeClicked,
        onCartClicked = onCartClicked
    )

    card.setCardBackgroundColor(getColor(buyButtonState.cardColor))
    // Caption and title receive the same resolved text; which one appears depends on the state:
    // caption for InCart or Unavailable, title for Buy or Reserve, never both.
    captionText.isVisible = buyButtonState.isCaptionVisible
    captionText.setTextColor(getColor(buyButtonState.captionColor))
    captionText.text = buyButtonState.buttonTitleText.resolve(resources)
    rightIcon.isVisible = buyButtonState.isInCart
    leftIcon.isVisible = buyButtonState.isInCart
    // This is the only place maxQuantity limits the plus icon; increaseQuantity adds one without
    // checking the limit.
    rightIcon.isEnabled = buyButtonState.canIncrease
    // SRC_IN keeps the icon's shape and replaces its color with the tint, grey once the limit is
    // reached and green otherwise.
    rightIcon.setColorFilter(
        getColor(buyButtonState.plusTintColor),
        PorterDuff.Mode.SRC_IN
    )

    // The update runs after this call returns, from the arrow's message queue, so until then the
    // arrow visibility and the plus margin keep their previous values; posts from quick rebinds
    // run in order, so the latest state is applied last.
    arrowIcon.post {
        updateCartVisibility(this@bindBuyButton, buyButtonState)
    }
    actionButton.isVisible = buyButtonState.isBuyButtonVisible
    titleText.isVisible = buyButtonState.isTitleVisible
    valueText.isVisible = buyButtonState.isPriceVisible
    subtitleText.isVisible = buyButtonState.isOldPriceVisible
    divider.isVisible = buyButtonState.isOldPriceVisible
    valueText.text = buyButtonState.priceText
    subtitleText.text = buyButtonState.oldPriceText
    titleText.text = buyButtonState.buttonTitleText.resolve(resources)
    setupBuyButtonClick(
        binding = this,
        buyButtonState = buyButtonState,
        onChangeQuantity = onChangeQuantity,
        onReserveClicked = onReserveClicked,
        showPickItemsQuantityBottomSheet = showPickItemsQuantityBottomSheet,
        onSubscribeClicked = onSubscribeClicked
    )
}

private fun setupClickListeners(
    binding: CardItemBinding3,
    buyButtonState: BuyButtonState,
    onChangeQuantity: (QuantityEvent) -> Unit,
    showPickItemsQuantityBottomSheet: (BuyButtonState) -> Unit,
    onReserveClicked: (CartEvent) -> Unit,
    onSubscribeClicked: (CartEvent) -> Unit,
    onCartClicked: () -> Unit
) {
    binding.rightIcon.setOnDebouncedClickListener { increaseQuantity(onChangeQuantity, buyButtonState) }
    binding.leftIcon.setOnDebouncedClickListener { decreaseQuantity(onChangeQuantity, buyButtonState) }
    binding.root.setOnDebouncedClickListener {
        onBuyClick(
            buyButtonState = buyButtonState,
            showPickItemsQuantityBottomSheet = showPickItemsQuantityBottomSheet,
            onReserveClicked = onReserveClicked,
            onSubscribeClicked = onSubscribeClicked
        )
    }
    binding.arrowIcon.setOnDebouncedClickListener {
        onCartClick(onCartClicked = onCartClicked)
    }
}

private fun onCartClick(onCartClicked: () -> Unit) {
    onCartClicked()
}

private fun updateCartVisibility(binding: CardItemBinding3, buyButtonState: BuyButtonState) {
    binding.arrowIcon.isVisible = buyButtonState.hasCartButton
    // The cast assumes rightIcon sits in a ConstraintLayout and throws ClassCastException
    // otherwise; InCart gives a margin of dpToPx(12), every other state 0.
    val params = binding.rightIcon.layoutParams as ConstraintLayout.LayoutParams
    params.marginEnd = buyButtonState.plusMarginEnd
    // Assigning layoutParams back requests a new layout; changing the margin on the object alone
    // would not re-lay out the view.
    binding.rightIcon.layoutParams = params
}


/**
 * With quantity 2 the event carries a copy with quantity 3, Increase(1) and previousQuantity 2;
 * the copy recomputes every derived property for the new quantity.
 */
private fun increaseQuantity(
    onChangeQuantity: (QuantityEvent) -> Unit,
    buyButtonState: BuyButtonState
) {
    val amount = 1
    val newQuantity = buyButtonState.quantity + amount
    val newProduct = buyButtonState.copy(quantity = newQuantity)
    val eventType = QuantityEvent.OnChangeQuantity.QuantityChangeType.Increase(amount)

    onChangeQuantity(
        QuantityEvent.OnChangeQuantity(
            product = newProduct,
            quantityChangeType = eventType,
            previousQuantity = buyButtonState.quantity
        )
    )
}

/**
 * There is no lower bound here: with quantity 1 the copy gets quantity 0, and its buyState becomes
 * Buy instead of InCart.
 */
private fun decreaseQuantity(
    onChangeQuantity: (QuantityEvent) -> Unit,
    buyButtonState: BuyButtonState
) {
    val amount = 1
    val newQuantity = buyButtonState.quantity - amount
    val newProduct = buyButtonState.copy(quantity = newQuantity)
    val eventType = QuantityEvent.OnChangeQuantity.QuantityChangeType.Decrease(amount)

    onChangeQuantity(
        QuantityEvent.OnChangeQuantity(
            product = newProduct,
            quantityChangeType = eventType,
            previousQuantity = buyButtonState.quantity
        )
    )
}

/**
 * Routing for a tap on the whole card: InCart opens the quantity sheet, Reserve sends a reserve
 * event, and Unavailable falls to the else branch and sends a subscribe event.
 */
private fun onBuyClick(
    buyButtonState: BuyButtonState,
    onReserveClicked: (CartEvent) -> Unit,
    showPickItemsQuantityBottomSheet: (BuyButtonState) -> Unit,
    onSubscribeClicked: (CartEvent) -> Unit
) {
    when (buyButtonState.buyState) {
        is BuyButtonState.Action.InCart -> {
            showPickItemsQuantityBottomSheet(buyButtonState)
        }

        // The buy action is handled by the buy button's own listener.
        is BuyButtonState.Action.Buy -> return
        BuyButtonState.Action.Reserve -> {
            onReserveClicked(
                CartEvent.OnReserveClicked(bitrixId = buyButtonState.bitrixId)
            )
        }

        else -> {
            onSubscribeClicked(
                CartEvent.OnSubscribeClicked(bitrixId = buyButtonState.bitrixId)
            )
        }
    }
}

private fun setupBuyButtonClick(
    binding: CardItemBinding3,
    buyButtonState: BuyButtonState,
    onChangeQuantity: (QuantityEvent) -> Unit,
    showPickItemsQuantityBottomSheet: (BuyButtonState) -> Unit,
    onReserveClicked: (CartEvent) -> Unit,
    onSubscribeClicked: (CartEvent) -> Unit
) {
    binding.actionButton.setOnDebouncedClickListener {
        onBuyButtonClick(
            buyButtonState = buyButtonState,
            onChangeQuantity = onChangeQuantity,
            onReserveClicked = onReserveClicked,
            showPickItemsQuantityBottomSheet = showPickItemsQuantityBottomSheet,
            onSubscribeClicked = onSubscribeClicked
        )
    }
}

private fun onBuyButtonClick(
    buyButtonState: BuyButtonState,
    onChangeQuantity: (QuantityEvent) -> Unit,
    onReserveClicked: (CartEvent) -> Unit,
    showPickItemsQuantityBottomSheet: (BuyButtonState) -> Unit,
    onSubscribeClicked: (CartEvent) -> Unit
) {
    // Buy is chosen only when quantity is not positive, so the event sets the quantity to exactly
    // 1 and previousQuantity holds the old value, for example 0.
    when (buyButtonState.buyState) {
        is BuyButtonState.Action.Buy -> {
            // Buying puts exactly one item into the cart.
            onChangeQuantity(
                QuantityEvent.OnChangeQuantity(
                    product = buyButtonState.copy(
                        quantity = 1
                    ),
                    quantityChangeType = QuantityEvent.OnChangeQuantity.QuantityChangeType.Increase(
                        1
                    ),
                    previousQuantity = buyButtonState.quantity
                )
            )
        }

        BuyButtonState.Action.Reserve -> {
            onReserveClicked(
                CartEvent.OnReserveClicked(bitrixId = buyButtonState.bitrixId)
            )
        }

        is BuyButtonState.Action.InCart -> {
            showPickItemsQuantityBottomSheet(buyButtonState)
        }

        else -> {
            onSubscribeClicked(
                CartEvent.OnSubscribeClicked(bitrixId = buyButtonState.bitrixId)
            )
        }

    }
}
