/*
 * Maps a product and the cart into buy-button state and reacts to quantity changes on that button.
 * handler returns the new state at once and runs the cart request in the given scope. Only after a
 * successful reply does it report cart analytics, send a vibration tick and tell the gravity
 * repository about the added or removed amount.
 */
package app.buybutton

import app.cart.CartEffect
import app.gravity.GravityFieldRepository
import app.logging.Logger
import app.product2.ProductDetailedEntity
import app.product3.ProductRepository
import app.result.Result
import app.ui.base.UiEvent
import cart.remote.CartSmall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Buy button of one product: its quantity is the one the cart holds for that product.
 */
fun mapBuyButtonState(product: ProductDetailedEntity, cartProducts: List<CartSmall>): BuyButtonState =
    BuyButtonState(
        bitrixId = product.bitrixId,
        showStatusDiscount = product.showStatusDiscount,
        maxQuantity = product.availableQuantity,
        quantity = cartProducts.find { it.bitrixId.toLong() == product.bitrixId }?.quantity ?: 0,
        oldPrice = product.oldPrice,
        price = product.price,
        isFloatingDiscount = product.newMessages?.floatingDiscountTextShort != null,
        floatingDiscountShortText = product.newMessages?.floatingDiscountTextShort,
        article = product.article,
        isAvailable = product.available,
        isCanReserved = product.canReserved,
        buttonBuyText = product.buttonBuyText.orEmpty()
    )

/**
 * Sends the new quantity of the buy button's product to the cart and returns the button with it at
 * once; the request runs in scope and its job is handed to onJobLaunched.
 */
fun handler(
    event: QuantityEvent,
    productRepository: ProductRepository,
    gravityFieldRepository: GravityFieldRepository,
    sendEvent: (UiEvent, () -> Unit) -> Unit,
    scope: CoroutineScope,
    onJobLaunched: (Job) -> Unit,
    cartAnalytics: () -> Unit
): BuyButtonState = when (event) {
    is QuantityEvent.OnChangeQuantity -> {
        // The event already carries the button state with its new quantity, so that same state is
        // both sent to the cart and returned.
        val product = event.product
        onJobLaunched(scope.launch {
            // Sends the product's bitrixId and new quantity. On Failure only an error log entry is
            // written, and the state returned below stays as it is.
            when (val result = productRepository.loadSmallCount(product.bitrixId, product.quantity)) {
                is Result.Success -> {
                    cartAnalytics()
                    sendEvent(CartEffect.Vibrate(CartEffect.Vibrate.VibrateType.Tick)) {}
                    // The gravity call gets the change's count as a Float; for example, Increase
                    // with count 2 gives addToCart(article, 2.0f, 1).
                    when (val change = event.quantityChangeType) {
                        is QuantityEvent.OnChangeQuantity.QuantityChangeType.Increase ->
                            gravityFieldRepository.addToCart(product.article, change.count.toFloat(), 1)
                        is QuantityEvent.OnChangeQuantity.QuantityChangeType.Decrease ->
                            gravityFieldRepository.removeFromCart(product.article, change.count.toFloat(), 1)
                    }
                }
                is Result.Failure -> Logger.logError(result.error, "quantity change failed")
            }
        })
        // Returned before the launched request completes; the caller can keep or cancel that
        // request through the job passed to onJobLaunched.
        product
    }
}
