/*
 * Turns one cart-related UI event into a new list of screen items, with side effects along the
 * way: vibration, one-off effects sent through singleEvent, product-card tracking and background
 * coroutines that talk to the product and gravity field repositories. Quantity events go through
 * pendingQuantityProducts.refreshSmallCount first and then applyPendingStateToAll, so the returned
 * list shows the pending quantities held in that shared mutable map. A favorite toggle rewrites
 * the isFavorite flag, matched by bitrixId, across flat and nested list items right away, before
 * the repository calls finish. Navigation events such as reserve, subscribe and product clicks
 * return the list unchanged.
 */
package app.cart

import app.catalog.model.ListItem
import app.catalog3.ProductVerticalItem
import app.catalog4.HorizontalProductItem
import app.catalog4.HorizontalProductListItem
import app.catalog4.HorizontalProductListWithTabsItem
import app.result.Result
import app.gravity.GravityFieldRepository
import welnevel.GFHorizontalListItem
import welnevel.GFItem
import app.home.PendingCountChange
import app.local.AppPreferences
import cart.remote.CartSmall
import app.logging.Logger
import app.product3.ProductRepository
import app.ui.text.TextResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.telnelio.wine.R
import ru.telnelio.wine.service.api.requests.gravityfield.EngagementRequest

/**
 * Returns the list to show after the event. Callers must keep passing the same
 * pendingQuantityProducts map between calls, because refreshSmallCount writes to it and
 * applyPendingStateToAll reads it back.
 */
fun reduce(
    event: CartEvent,
    items: List<ListItem>,
    pendingQuantityProducts: MutableMap<Long, PendingCountChange>,
    coroutineScope: CoroutineScope,
    productRepository: ProductRepository,
    cartItems: List<CartSmall>,
    screenName: String,
    gravityPageName: String,
    singleEvent: (CartEffect) -> Unit,
    dataEvent: (CartEffect) -> Unit,
    localRepository: AppPreferences,
    gravityFieldRepository: GravityFieldRepository,
    gravityPageLocation: String,
    snackType: CartButtonMode = CartButtonMode.WithAction,
    simpleStatisticsScreenName: String,
    onFavoritesChanged: (CartEvent.OnFavoriteClicked) -> Unit = {},
    favoritesIds: List<Long>,
): List<ListItem> {
    // The when is the function's result, so the last expression of each branch is the list
    // returned.
    return when (event) {
        is CartEvent.OnBuyClicked -> {
            singleEvent(CartEffect.Vibrate(CartEffect.Vibrate.VibrateType.Click))
            event.productItem.trackProductCardClick(screenName)
            // Buying always starts from quantity 1, and the second-to-last argument is 0 here. The
            // increase and decrease branches pass the product's current quantity in that place
            // instead.
            pendingQuantityProducts.refreshSmallCount(
                event.productItem.product.copy(quantity = 1),
                true,
                coroutineScope,
                productRepository,
                { result ->
                    if (result.giftText != null) {
                        // Gift text takes priority: when it is present, the added-to-cart snackbar
                        // is not shown for this result.
                        singleEvent(CartEffect.ShowGiftMessage(result.giftText, snackType))
                    } else {
                        // Discount text counts as visible only when hasGrowingDiscount is true and
                        // the short text is non-empty. For example, with text "-10%" the snackbar
                        // gets the purchase title as its title and "-10%" as its message.
                        // Otherwise the title is null and the purchase title becomes the message.
                        val isDiscountTextVisible =
                            with(event.productItem.product) { hasGrowingDiscount && !floatingDiscountShortText.isNullOrEmpty() }
                        singleEvent(
                            CartEffect.ProductAddedToCart(
                                if (isDiscountTextVisible) TextResource.createResource(R.string.cart_purchase_title) else null,
                                if (isDiscountTextVisible) TextResource.createSimple(event.productItem.product.floatingDiscountShortText ?: "")
                                else TextResource.createResource(R.string.cart_purchase_title),
                                snackType,
                                )
                        )
                    }
                    // The volume reported to gravity field is the parsed volume times
                    // result.count, and a missing or unparseable volume counts as 0. For example,
                    // "0.75" with count 2 reports 1.5.
                    coroutineScope.launch {
                        gravityFieldRepository.addToCart(
                            event.productItem.product.bitrixId.toString(),
                            (event.productItem.product.volume?.toFloatOrNull() ?: 0f) * result.count,
                            result.count,
                        )
                    }
                },
                0,
                simpleStatisticsScreenName
            )
            // Runs after refreshSmallCount has been handed the same pending map, so the returned
            // list reflects the pending quantities.
            items.applyPendingStateToAll(cartItems, pendingQuantityProducts, false, favoritesIds)
        }

        is CartEvent.OnFavoriteClicked -> {
            // The tick fires before the login check, so guests feel it too before they are sent to
            // auth.
            singleEvent(CartEffect.Vibrate(CartEffect.Vibrate.VibrateType.Tick))
            if (localRepository.isLoggedIn()) {
                val product = event.item.product
                // resultState is read from the flag before any change, so the list below is
                // updated at once without waiting for the coroutine.
                val resultState = !product.isFavorite
                coroutineScope.launch {
                    // A product that is already a favorite goes to syncFavorites and any other
                    // goes to loadFavorites. onFavoritesChanged runs only after that suspending
                    // call returns, inside the same coroutine.
                    if (product.isFavorite) {
                        productRepository.syncFavorites(product.bitrixId)
                    } else {
                        productRepository.loadFavorites(product.bitrixId)
                    }
                    onFavoritesChanged(event)
                }
                // Only a change from non-favorite to favorite is reported to the wish list.
                // Removing a favorite sends nothing here.
                if (!product.isFavorite) {
                    coroutineScope.launch {
                        gravityFieldRepository.addToWishList(product.bitrixId.toString())
                    }
                }
                // Updates the favorite flag of the matching product in every list item.
                items.map {
                    when (it) {
                        is GFHorizontalListItem -> {
                            // In this branch, only HorizontalProductItem children are kept in the
                            // rebuilt list, and the matching one gets the new flag.
                            it.copy(items = it.items.filterIsInstance<HorizontalProductItem>().map {
                                if (it.bitrixId == product.bitrixId) {
                                    it.copy(isFavorite = resultState)
                                } else {
                                    it
                                }
                            })
                        }

                        is HorizontalProductListItem -> {
                            it.copy(items = it.items.map {
                                if (it.bitrixId == product.bitrixId) {
                                    it.copy(isFavorite = resultState)
                                } else {
                                    it
                                }
                            })
                        }

                        is HorizontalProductListWithTabsItem -> {
                            // Both showingItems and every tab's items are rewritten, so the
                            // visible row and each tab agree on the flag. Children that are not
                            // HorizontalProductItem pass through untouched.
                            val newItems = it.showingItems.map {
                                if (it is HorizontalProductItem && it.bitrixId == product.bitrixId) {
                                    it.copy(isFavorite = resultState)
                                } else {
                                    it
                                }
                            }
                            val newTabs = it.tabs.map { tab ->
                                tab.copy(items = tab.items.map {
                                    if (it is HorizontalProductItem && it.bitrixId == product.bitrixId) {
                                        it.copy(isFavorite = resultState)
                                    } else {
                                        it
                                    }
                                })
                            }
                            it.copy(showingItems = newItems, tabs = newTabs)
                        }

                        is GFItem -> {
                            // Top-level product items are matched directly by bitrixId. Any item
                            // type not listed in this when is returned as it is.
                            if (it.bitrixId == product.bitrixId) {
                                it.copy(isFavorite = resultState)
                            } else {
                                it
                            }
                        }

                        is ProductVerticalItem -> {
                            if (it.bitrixId == product.bitrixId) {
                                it.copy(isFavorite = resultState)
                            } else {
                                it
                            }
                        }

                        is HorizontalProductItem -> {
                            if (it.bitrixId == product.bitrixId) {
                                it.copy(isFavorite = resultState)
                            } else {
                                it
                            }
                        }

                        else -> it
                    }
                }
            } else {
                // Guests get the auth screen and the list is not changed.
                singleEvent(CartEffect.ShowAuth())
                items
            }
        }

        is CartEvent.OnProductDecreased -> {
            singleEvent(CartEffect.Vibrate(CartEffect.Vibrate.VibrateType.Click))
            event.productItem.trackProductCardClick(screenName)
            // An explicit newQuantity wins. Without it the quantity drops by one, so 3 becomes 2.
            // The false flag and the current quantity are passed, unlike the buy branch's 0.
            pendingQuantityProducts.refreshSmallCount(
                event.productItem.product.copy(quantity = event.newQuantity ?: (event.productItem.product.quantity - 1)),
                false,
                coroutineScope,
                productRepository,
                { result ->
                    coroutineScope.launch {
                        // Removal mirrors the add path: volume times result.count, with 0 used
                        // when the volume cannot be parsed.
                        gravityFieldRepository.removeFromCart(
                            event.productItem.product.bitrixId.toString(),
                            (event.productItem.product.volume?.toFloatOrNull() ?: 0f) * result.count,
                            result.count
                        )
                    }
                },
                event.productItem.product.quantity,
                simpleStatisticsScreenName,
            )
            // Built after refreshSmallCount has updated the pending map, so the returned list
            // reflects the decreased count.
            items.applyPendingStateToAll(cartItems, pendingQuantityProducts, false, favoritesIds)
        }

        is CartEvent.OnProductIncreased -> {
            singleEvent(CartEffect.Vibrate(CartEffect.Vibrate.VibrateType.Click))
            event.productItem.trackProductCardClick(screenName)
            // An explicit newQuantity wins. Without it the quantity rises by one, so 2 becomes 3.
            pendingQuantityProducts.refreshSmallCount(
                event.productItem.product.copy(quantity = event.newQuantity ?: (event.productItem.product.quantity + 1)),
                true,
                coroutineScope,
                productRepository,
                { result ->
                    if (result.giftText != null) {
                        singleEvent(CartEffect.ShowGiftMessage(result.giftText, snackType))
                    } else {
                        val isDiscountTextVisible =
                            event.productItem.product.hasGrowingDiscount && !event.productItem.product.floatingDiscountShortText.isNullOrEmpty()
                        // When a toast is requested, the snackbar always appears, with the
                        // discount text when it is visible. When no toast is requested, a snackbar
                        // appears only if discount text is visible.
                        if (event.isNeedShowToast) {
                            singleEvent(
                                CartEffect.ProductAddedToCart(
                                    if (isDiscountTextVisible) {
                                        TextResource.createResource(R.string.cart_purchase_title)
                                    } else {
                                        null
                                    },
                                    if (isDiscountTextVisible) {
                                        TextResource.createSimple(
                                            event.productItem.product.floatingDiscountShortText ?: ""
                                        )
                                    } else {
                                        TextResource.createResource(R.string.cart_purchase_title)
                                    },
                                    snackType,
                                    )
                            )
                        } else {
                            if (isDiscountTextVisible) {
                                singleEvent(
                                    CartEffect.ProductAddedToCart(
                                        TextResource.createResource(R.string.cart_purchase_title),
                                        TextResource.createSimple(
                                            event.productItem.product.floatingDiscountShortText
                                                ?: ""
                                        ),
                                        snackType,
                                        )
                                )
                            }
                        }
                    }
                    // The add-to-cart report is sent whether or not a gift or snackbar was shown.
                    coroutineScope.launch {
                        gravityFieldRepository.addToCart(
                            event.productItem.product.bitrixId.toString(),
                            (event.productItem.product.volume?.toFloatOrNull() ?: 0f) * result.count,
                            result.count
                        )
                    }
                },
                event.productItem.product.quantity,
                simpleStatisticsScreenName
            )
            // Built after refreshSmallCount has updated the pending map, so the returned list
            // reflects the increased count.
            items.applyPendingStateToAll(cartItems, pendingQuantityProducts, false, favoritesIds)
        }

        is CartEvent.OnReserveClicked -> {
            // Reserving has no login check, unlike subscribing below.
            singleEvent(CartEffect.Vibrate(CartEffect.Vibrate.VibrateType.Click))
            singleEvent(CartEffect.ShowReserve(event.bitrixId))
            items
        }

        is CartEvent.OnSubscribeClicked -> {
            singleEvent(CartEffect.Vibrate(CartEffect.Vibrate.VibrateType.Click))
            // Subscribing requires a logged-in user; guests are shown auth instead, and the list
            // stays unchanged either way.
            if (localRepository.isLoggedIn()) {
                singleEvent(CartEffect.ShowSubscribe(event.bitrixId))
                items
            } else {
                singleEvent(CartEffect.ShowAuth())
                items
            }
        }

        is CartEvent.OnProductClicked -> {
            val slotId = event.productItem.product.slotId
            // The SLOT_CLICK engagement is sent only for products that carry a slotId. Tracking
            // and navigation to the product happen either way.
            if (slotId != null) {
                sendEngagement(
                    slotId,
                    "SLOT_CLICK",
                    coroutineScope,
                    gravityFieldRepository,
                    localRepository,
                    gravityPageName,
                    gravityPageLocation
                )
            }
            event.productItem.trackProductCardClick(screenName)
            singleEvent(CartEffect.ShowProduct(event.productItem.product.bitrixId))
            items
        }
    }
}

// Reports a gravity field engagement for the given slot; failures are only logged.
private fun sendEngagement(
    slotId: String?,
    type: String,
    coroutineScope: CoroutineScope,
    gravityFieldRepository: GravityFieldRepository,
    localRepository: AppPreferences,
    gravityPageName: String,
    gravityPageLocation: String,
) {
    // The function does nothing when slotId is null, even though this caller has already checked
    // it.
    if (slotId != null) {
        coroutineScope.launch {
            // The request combines the page name, the slot, the engagement type and the page
            // location, and its JSON is built using the preferences.
            val request = EngagementRequest(gravityPageName, slotId, type, gravityPageLocation)
            // A success value is discarded and a failure is only written to the debug log, so the
            // event's outcome never depends on this call.
            when (val result = gravityFieldRepository.sendEngagement(request.createJson(localRepository) as Map<String, Any>)) {
                is Result.Success -> result.value
                is Result.Failure -> Logger.logDebugThrowable(result.error)
            }
        }
    }
}
