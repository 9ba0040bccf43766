/*
 * Runs the cart screen: it keeps a CartViewState and builds each new state in mapEvent from three
 * kinds of input. These are screen intents (CartScreenEvent), results of its own background work
 * (CartLoadResult) and recommendation-list events (CartEvent), which go to the shared reduce.
 * Network calls run as coroutines on scope and report back by sending CartLoadResult events, so
 * the state itself changes only inside reduceAction, reduceIntent and the CartEvent branch. Flows
 * collected in init keep city, cart products, favorites and initial data up to date, and each new
 * city reloads the cart. A cart load turns isLoaded off and then back on. The isCartLoading and
 * isVisible flags let at most one load run at a time and stop loads after the screen stops, and
 * recommendation impressions are tracked per visible position.
 */
package cart

import app.catalog.model.ListItem

import android.graphics.Color

import cart.remote.CartRepository

import app.cart2.CartItemItem
import app.cart2.CartItem
import app.cart2.ReferralBannerItem
import app.cart.CartButtonMode
import app.cart.CartEvent
import app.cart.applyPendingState
import app.cart.buildBadgeText
import app.cart.reduce
import app.home.PendingCountChange

import app.city.CityCache

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent

import app.gravity.GravityFieldRepository

import welnevel.GFHorizontalListItem

import app.product4.toGFHorizontalList


import growingdiscount.GrowingDiscountInfo

import app.hints.InitialDataRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import app.local.AppPreferences
import app.ui.base.ListState

import app.product3.ProductRepository

import app.favorite.flow.ProfileRepository

import app.result.Result as ApiResult

import ru.telnelio.wine.service.api.requests.gravityfield.EngagementRequest
import ru.telnelio.wine.service.api.requests.gravityfield.PageRequest
import ru.telnelio.wine.utils.plugin.eCommerceAddCartItem
import ru.telnelio.wine.utils.plugin.eCommerceAddToCartFB
import ru.telnelio.wine.utils.plugin.eCommerceViewCartFB
import ru.telnelio.wine.utils.plugin.eventCartScreenAppear
import ru.telnelio.wine.utils.plugin.eventNameAddToCartClick
import ru.telnelio.wine.utils.plugin.eventPromocodeSubmitError
import ru.telnelio.wine.utils.plugin.eventPromocodeSubmitSuccess

import app.logging.Logger
import cart.remote.CartSmall

/**
 * localRepository is read throughout for the static URL prefix of images, login state, the
 * one-shot promo card code, the actual city code and the express booking store. Instances come
 * from Factory with the screen arguments.
 */
class CartViewModel(
    override var localRepository: AppPreferences,
    private val cartRepository: CartRepository,
    private val productRepository: ProductRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    private val arguments: CartScreenArguments,
    initialDataRepository: InitialDataRepository,
    profileRepository: ProfileRepository,
    private val cityCache: CityCache,
    private val cartRefreshOutput: CartRefreshOutput
) : BaseViewModel<CartViewState>() {
    companion object

    /**
     * Set when loadCart starts and cleared when the load succeeds or fails. While it is true,
     * further loadCart calls from a city change, a refresh, a cleared cart or a finished quantity
     * update are dropped, not queued.
     */
    private var isCartLoading = false
    /**
     * Guards the one-time eventCartScreenAppear report and the ShowEmpty output. OnCartLoaded sets
     * it for an empty cart, and loadGiftFor sets it after reporting. OnRefresh resets it to the
     * opposite of updateEventState, so a refresh with updateEventState true lets the report fire
     * again.
     */
    private var emptyCartShown = false
    /**
     * At most one pending quantity update per bitrixId. A newer change cancels the older job, so
     * during the debounce only the last count of a burst of taps reaches the server.
     */
    private val itemJobs: MutableMap<Long, Job> = mutableMapOf()
    /**
     * Baseline count per bitrixId, taken before the first change of a burst. It is used to work
     * out the analytics delta and is removed after a successful update, so the next burst starts
     * from a fresh baseline.
     */
    private val itemQuantities: MutableMap<Long, Int> = mutableMapOf()
    /**
     * Holds the cartRefreshOutput subscription made in init and is disposed in onCleared.
     */
    private val selectionStates = SubscriptionBag()
    /**
     * True until the first OnCartLoaded is reduced. That first load posts the page request and
     * loads recommendations. Later loads reload them only when the cart switches between empty and
     * non-empty.
     */
    private var firstLoad = true
    /**
     * Counts not yet confirmed for recommendation products. The map is passed to the shared
     * reduce, which may change it, and is read by applyPendingState, so the lists show a tapped
     * count before the cart flow catches up.
     */
    private val gravityQuantities: MutableMap<Long, PendingCountChange> = mutableMapOf()
    /**
     * distinctUntilChanged keeps the same city emitted again from starting another cart load.
     */
    private val cityFlow = profileRepository.currentCity.distinctUntilChanged()
    /**
     * Equal consecutive product lists are skipped, so recommendation counts are not rebuilt for
     * nothing.
     */
    private val productsFlow = productRepository.getCartFlow().distinctUntilChanged()
    /**
     * Positions last reported by OnItemScrolled, kept as strings. A scroll event with the same
     * list is not checked for new impressions again.
     */
    private var lastHorizontalIds: List<String> = emptyList()
    /**
     * Positions whose impression has been sent and that were still visible at the last scroll
     * event. A position leaves this list once it scrolls out of view, so it counts again when it
     * comes back.
     */
    private val trackedHorizontalIds = mutableListOf<String>()
    /**
     * Same role as lastHorizontalIds but for OnItemEmptyScrolled. Keeping the two apart lets the
     * two scroll sources track impressions on their own.
     */
    private var lastHorizontalListIds: List<String> = emptyList()
    /**
     * Counterpart of trackedHorizontalIds for OnItemEmptyScrolled.
     */
    private val trackedListIds = mutableListOf<String>()
    /**
     * OnStop clears it, and then loadCart does nothing. Only OnRefresh sets it back to true.
     */
    private var isVisible = true

    init {
        // Each collector runs on scope for the life of the view model and turns emissions into
        // CartLoadResult events, which mapEvent passes to reduceAction.
        initialDataRepository.stateFlow.onEach { initialData ->
            sendEvent(CartLoadResult.OnDefaultMessageLoaded(initialData))
        }.launchIn(scope)

        // Every distinct city, the first one the flow emits included, starts loadCart. The
        // loadCart guards still apply.
        cityFlow.onEach {
            loadCart()
        }.launchIn(scope)

        // Each new product list reaches OnLoadCartProducts, which refreshes the in-cart counts
        // shown on recommendation items.
        productsFlow.onEach { products ->
            sendEvent(CartLoadResult.OnLoadCartProducts(products))
        }.launchIn(scope)

        // Stored ids are used when cart rows and recommendation lists are built to mark favorites.
        profileRepository.favoriteProductIdsFlow.onEach { ids ->
            sendEvent(CartLoadResult.OnFavoritesIdsLoaded(ids))
        }.launchIn(scope)

        // Values from cartRefreshOutput are passed on to emitEvent as ListState. The subscription
        // lives in selectionStates.
        cartRefreshOutput.subscribe(selectionStates) { emitEvent(it as ListState) }
    }

    /**
     * The base cleanup runs first, then the refresh subscription is disposed.
     */
    override fun onCleared() {
        super.onCleared()
        selectionStates.dispose()
    }

    override fun getDefaultState(): CartViewState = CartViewState()

    fun isAuthorized() = localRepository.isCartShareTooltipShown()

    /**
     * Errors leave the screen state unchanged.
     */
    override fun mapError(event: ErrorState): CartViewState {
        return currentState
    }

    /**
     * Only the CartEvent branch changes state here directly. It hands the current recommendation
     * items, pending counts, products in the cart, favorites and the screen's fixed labels to the
     * shared reduce and replaces gfItems with its result, leaving all other fields as they were.
     */
    override fun mapEvent(event: ViewEvent): CartViewState {
        return when (event) {
            is CartLoadResult -> reduceAction(event)
            is CartScreenEvent -> reduceIntent(event)
            is CartEvent -> reduce(
                event,
                currentState.gfItems,
                gravityQuantities,
                scope,
                productRepository,
                currentState.productsInCard,
                "CART",
                "CART",
                ::sendEventThen,
                ::sendEventThen,
                localRepository,
                gravityFieldRepository,
                "CART",
                CartButtonMode.WithAction,
                "cart page",
                favoritesIds = currentState.favoritesIds
            ).let { currentState.copy(gfItems = it) }
            is CartRefreshEvent -> {
                // Goes through the same isVisible and isCartLoading guards as every other load.
                loadCart()
                currentState
            }
            else -> currentState
        }
    }

    /**
     * Every branch returns a state at once. Work that needs the network is launched and reports
     * back later through CartLoadResult events.
     */
    private fun reduceIntent(intent: CartScreenEvent): CartViewState {
        return when (intent) {
            is CartScreenEvent.OnCheckOut -> {
                if (localRepository.isLoggedIn()) {
                    sendEventThen(CartOutput.NavigateCheckout)
                } else sendEventThen(CartOutput.NavigateAuth)
                currentState
            }
            is CartScreenEvent.OnClearCart -> {
                clearCart()
                currentState
            }
            is CartScreenEvent.OnShareCart -> {
                shareCart()
                currentState
            }
            is CartScreenEvent.OnClickFavorites -> {
                if (localRepository.isLoggedIn()) {
                    // toggleFavorite gets the item as tapped, so it reads the favorite flag before
                    // the flip below. The heart changes in the list at once, without waiting for
                    // the request.
                    toggleFavorite(intent.item)
                    val items = currentState.availableItems.map {
                        if (it is CartItemItem) {
                            if (it.id == intent.item.id) it.copy(favorite = !it.favorite) else it
                        } else it
                    }
                    currentState.copy(availableItems = items)
                } else {
                    sendEventThen(CartOutput.NavigateAuth)
                    currentState
                }
            }
            is CartScreenEvent.OnChangeQuantity -> {
                // The server update is debounced and launched first. The row changes right away,
                // matched by id. A count of 0 removes the row through the filter below.
                updateItemQuantity(intent)
                val items = currentState.availableItems.map {
                    if (it is CartItemItem) {
                        if (it.id == intent.product.id) it.copy(quantity = intent.product.quantity) else it
                    } else it
                }
                // items whose count dropped to zero leave the list
                val visibleItems = items.filter { (it as CartItemItem).quantity > 0 }
                currentState.copy(availableItems = visibleItems)
            }
            is CartScreenEvent.OnRefresh -> {
                isVisible = true
                // updateEventState true leaves emptyCartShown false, so the empty-cart output and
                // the screen-appear report can fire again after this load. With false, both are
                // suppressed.
                emptyCartShown = !intent.updateEventState
                loadCart()
                currentState
            }
            is CartScreenEvent.OnPromoCodeChanged -> {
                submitPromocode(intent.promoCode)
                currentState
            }
            is CartScreenEvent.OnPromoCodeClear -> {
                // With no coupon, removePromocode receives an empty string.
                val promocode = currentState.cartItem?.coupon.orEmpty()
                removePromocode(promocode)
                currentState
            }
            is CartScreenEvent.OnItemScrolled<*> -> {
                // Example: visible positions go from [2, 3] to [3, 4]. Position 4 is new and gets
                // an impression if gfItems[4] is a horizontal list. Position 3 is already tracked
                // and is skipped. Position 2 is dropped below, so it counts again if it comes
                // back.
                if (intent.position.map { it.toString() } != lastHorizontalIds) {
                    lastHorizontalIds = intent.position.map { it.toString() }
                    for (id in intent.position.map { it.toString() }) {
                        var item: GFHorizontalListItem? = null
                        try {
                            // A non-numeric position, an index past the end of gfItems or an item
                            // of another type all throw and are caught, and the position is
                            // skipped.
                            item = currentState.gfItems[id.toInt()] as GFHorizontalListItem
                        } catch (e: Exception) {
                            // the position is not a horizontal list
                        }
                        if (item != null) {
                            var tracked = false
                            // Scans the whole list, so a position already tracked is never
                            // reported twice while it stays visible.
                            for (trackedId in trackedHorizontalIds) {
                                if (trackedId == id) {
                                    tracked = true
                                }
                            }
                            if (!tracked) {
                                trackedHorizontalIds.add(id)
                                // WRIMP is the impression type sent for the list's decisionId.
                                // sendEngagement ignores a null id.
                                sendEngagement(item.decisionId, "WRIMP")
                            }
                        }
                    }
                }
                // forget lists that scrolled out of view so they are tracked again next time
                val hiddenIds = mutableListOf<String>()
                for (trackedId in trackedHorizontalIds) {
                    var visible = false
                    for (id in lastHorizontalIds) {
                        if (id == trackedId) {
                            visible = true
                        }
                    }
                    if (!visible) {
                        hiddenIds.add(trackedId)
                    }
                }
                // This cleanup runs on every scroll event, even when the visible list has not
                // changed.
                trackedHorizontalIds.removeAll(hiddenIds)
                currentState
            }
            is CartScreenEvent.OnItemEmptyScrolled<*> -> {
                // Same algorithm as OnItemScrolled, but with lastHorizontalListIds and
                // trackedListIds, so impressions here do not affect the other scroll source.
                if (intent.position.map { it.toString() } != lastHorizontalListIds) {
                    lastHorizontalListIds = intent.position.map { it.toString() }
                    for (id in intent.position.map { it.toString() }) {
                        var item: GFHorizontalListItem? = null
                        try {
                            item = currentState.gfItems[id.toInt()] as GFHorizontalListItem
                        } catch (e: Exception) {
                            // the position is not a horizontal list
                        }
                        if (item != null) {
                            var tracked = false
                            for (trackedId in trackedListIds) {
                                if (trackedId == id) {
                                    tracked = true
                                }
                            }
                            if (!tracked) {
                                trackedListIds.add(id)
                                sendEngagement(item.decisionId, "WRIMP")
                            }
                        }
                    }
                }
                val hiddenIds = mutableListOf<String>()
                for (trackedId in trackedListIds) {
                    var visible = false
                    for (id in lastHorizontalListIds) {
                        if (id == trackedId) {
                            visible = true
                        }
                    }
                    if (!visible) {
                        hiddenIds.add(trackedId)
                    }
                }
                trackedListIds.removeAll(hiddenIds)
                currentState
            }
            is CartScreenEvent.OnCartHintShown -> {
                // Stores that the cart share tooltip was shown. isAuthorized reads the same flag.
                localRepository.markCartShareTooltipShown()
                currentState
            }
            is CartScreenEvent.OnStop -> {
                // Later loadCart calls are skipped until OnRefresh.
                isVisible = false
                currentState
            }
            is CartScreenEvent.OnGrowingDiscountClicked -> {
                // No event is sent unless the initial data has a "growing_discount" banner. Missing
                // fields become empty strings.
                val popup = currentState.defaultMessage?.bannerData?.firstOrNull { it.bannerId == "growing_discount" }
                // The title, title text and button come from the banner. The remaining texts,
                // image and deeplink come from the current cart summary.
                if (popup != null) {
                    sendEventThen(
                        CartOutput.ShowInfo(
                            GrowingDiscountInfo(
                                popup.title ?: "",
                                currentState.cartItem?.text ?: "",
                                popup.cartBannerTitle ?: "",
                                currentState.cartItem?.discountCart ?: "",
                                currentState.cartItem?.textBottomSheet ?: "",
                                currentState.cartItem?.imageBottomSheet ?: "",
                                popup.buttonText ?: "",
                                currentState.cartItem?.deeplinkBottomSheet ?: ""
                            )
                        )
                    )
                }
                currentState
            }
        }
    }

    /**
     * Applies results from the background work. Every branch copies currentState, so fields a
     * branch does not set keep their values.
     */
    private fun reduceAction(action: CartLoadResult): CartViewState {
        return when (action) {
            is CartLoadResult.OnCartLoaded -> {
                // Null when the cart has no cartMessages. Otherwise they are built together with
                // the default messages from the initial data.
                val messages =
                    action.cart.cartMessages?.let { cartMessages ->
                        cartMessages.toCartMessages(currentState.defaultMessage?.messages)
                    }
                val summary = action.cart.toCartSummary(localRepository.getConfigStaticUrl())
                // An empty cart is reported once, as empty: 0 points, no gift information and no
                // flags, with the summary price and discount. Setting the flag stops repeated
                // empty loads from sending ShowEmpty again.
                if (!action.cart.items.any() && !emptyCartShown) {
                    sendEventThen(CartOutput.ShowEmpty)
                    eventCartScreenAppear(
                        "Cart",
                        false,
                        "0",
                        "no_info",
                        false,
                        false,
                        summary.cartPrice.toString(),
                        summary.discountCart
                    )
                    emptyCartShown = true
                }
                // recommendations depend on whether the cart is empty, so reload them when that changes
                if (!firstLoad && currentState.notAvailableItems.isEmpty() && currentState.availableItems.isEmpty()
                    && action.cart.items.isNotEmpty()
                ) {
                    // Example: after the first load the cart had no rows, and now it has items, so
                    // recommendations reload with updateState false. The next branch handles the
                    // reverse case with true.
                    loadGravityItems(false)
                }
                if (!firstLoad && (currentState.notAvailableItems.isNotEmpty() || currentState.availableItems.isNotEmpty())
                    && action.cart.items.isEmpty()
                ) {
                    loadGravityItems(true)
                }
                // Only on the first load: articles are collected (items without one are skipped)
                // for the page request. Recommendations load for an empty or non-empty cart
                // according to the items.
                if (firstLoad) {
                    val articles = action.cart.items.mapNotNull { it.article }
                    scope.launch {
                        gravityFieldRepository.postRequest(
                            PageRequest("CART", articles, "CART").createJson(localRepository) as Map<String, Any>
                        )
                    }
                    loadGravityItems(action.cart.items.isEmpty())
                }
                // Cleared after both checks above, so the switch logic applies from the second
                // load on.
                firstLoad = false
                // The growing discount background color is passed only when this cart has a
                // growing discount banner. Unavailable rows below never get one.
                val availableItems = action.cart
                    .items
                    .filter { it.available }
                    .map { item ->
                        item.toCartItem(
                            localRepository.getConfigStaticUrl(),
                            messages,
                            currentState.favoritesIds.any { it == item.bitrixId },
                            currentState.defaultMessage,
                            if (action.cart.growingDiscountBanner != null) currentState.tvGrowingDiscountBannerBackgroundColor else null
                        )
                    }
                    .toMutableList()
                // The cart view analytics event is sent only when there is at least one available
                // row.
                if (availableItems.isNotEmpty()) {
                    eCommerceViewCartFB(availableItems, action.cart.cartPrice.toString())
                }
                val notAvailableItems = action.cart
                    .items
                    .filter { !(it.available) }
                    .map { item ->
                        item.toCartItem(
                            localRepository.getConfigStaticUrl(),
                            messages,
                            currentState.favoritesIds.any { it == item.bitrixId },
                            currentState.defaultMessage
                        )
                    }
                // Any unavailable row triggers ShowMessage, with an empty text when no
                // noAvailableItems message exists.
                if (notAvailableItems.isNotEmpty()) {
                    sendEventThen(CartOutput.ShowMessage(messages?.noAvailableItems ?: ""))
                }

                // Empty name when the actual city code is missing or not in the cache.
                val city = cityCache.findCityByCode(localRepository.getActualCity().orEmpty())?.name ?: ""
                val growUpBanner =
                    action.cart.growingDiscountBanner?.let { banner ->
                        banner.toGrowingDiscountBannerItem()
                    }
                // Any store id other than 0 counts as express booking.
                val expressBookingStoreId = localRepository.getExpressBookingStoreId()
                // isLoaded true turns off the disabled state that loadCart, the promo code calls
                // or the quantity update set.
                currentState.copy(
                    isLoaded = true,
                    cityName = city,
                    cartItem = summary,
                    cartMessageItem = messages,
                    cartGrowingDiscountBannerItem = growUpBanner,
                    availableItems = availableItems,
                    notAvailableItems = notAvailableItems,
                    isExpressBooking = expressBookingStoreId != 0
                )
            }
            is CartLoadResult.OnLoadChanged -> {
                currentState.copy(isLoaded = action.isLoaded)
            }
            is CartLoadResult.OnGiftLoaded -> {
                // A gift is shown only when the result has one and the initial data has the
                // gift_in_cart banner. Otherwise both gift fields are cleared. A gift with null
                // items gives an empty list.
                val giftBanner = currentState.defaultMessage?.bannerData?.firstOrNull { it.bannerId == "gift_in_cart" }
                val gift = action.gift
                if (gift != null && giftBanner != null) {
                    val cartGift = gift.toCartGift(localRepository.getConfigStaticUrl(), giftBanner)
                    val giftsItems = gift.items?.map { item ->
                        item.toCartItem(
                            localRepository.getConfigStaticUrl(),
                            null,
                            currentState.favoritesIds.any { it == item.bitrixId },
                            currentState.defaultMessage
                        )
                    } ?: emptyList()
                    currentState.copy(giftItems = giftsItems, giftItem = cartGift)
                } else {
                    currentState.copy(giftItems = emptyList(), giftItem = null)
                }
            }
            is CartLoadResult.OnDefaultMessageLoaded -> {
                // The bannerId is matched exactly as written. Both image paths get the static URL
                // prefix, and missing texts become empty strings.
                val referralBanner = action.defaultMessage.bannerData
                    ?.firstOrNull { it.bannerId == "refferal" }
                    ?.let { banner ->
                        var color = Color.BLACK
                        try {
                            color = Color.parseColor(banner.colorBanner)
                        } catch (e: Exception) {
                            // keep black when the color is missing or malformed
                        }
                        ReferralBannerItem(
                            localRepository.getConfigStaticUrl() + banner.image,
                            banner.title ?: "",
                            localRepository.getConfigStaticUrl() + banner.bannerImage,
                            banner.deeplink ?: "",
                            banner.buttonText ?: "",
                            color
                        )
                    }
                // Both values come from the growing_discount banner. The color is read only when
                // OnCartLoaded builds rows, so initial data that arrives after a cart load affects
                // rows only from the next load.
                val growingDiscountLabel = action.defaultMessage.bannerData
                    ?.firstOrNull { it.bannerId == "growing_discount" }
                    ?.colorBanner
                val growingDiscountHint = action.defaultMessage.bannerData
                    ?.firstOrNull { it.bannerId == "growing_discount" }
                    ?.cartBannerTitle
                currentState.copy(
                    defaultMessage = action.defaultMessage,
                    referralBanner = referralBanner,
                    tvGrowingDiscountBannerBackgroundColor = growingDiscountLabel,
                    tvGrowingDiscountBannerTitle = growingDiscountHint
                )
            }
            is CartLoadResult.OnGFLoaded -> {
                // Each loaded list is appended. The two recommendation loads run at once, so their
                // order on screen depends on which finishes first. Example: the first list to
                // arrive gets isShowIndent false and the second gets true.
                val items = mutableListOf<ListItem>()
                items.addAll(currentState.gfItems)
                action.gravityItem?.let { item ->
                    items.add(
                        item.copy(isShowIndent = items.isNotEmpty())
                            .applyPendingState(currentState.productsInCard, gravityQuantities, favoritesIds = currentState.favoritesIds)
                    )
                }
                currentState.copy(gfItems = items)
            }
            is CartLoadResult.OnGFClear -> {
                // Sent by loadGravityItems before its loads start, so fresh lists are appended to
                // an empty list and not to old ones.
                currentState.copy(
                    gfItems = listOf()
                )
            }
            is CartLoadResult.OnLoadCartProducts<*> -> {
                // Non-CartSmall values are dropped, and the kept list also becomes productsInCard
                // for later CartEvent handling.
                val products = action.cartProducts.filterIsInstance<CartSmall>()
                // Products in the cart and pending changes set the counts in the recommendation
                // lists; products in neither get 0.
                val gfItems = currentState.gfItems.map { item ->
                    item.applyPendingState(products, gravityQuantities, favoritesIds = currentState.favoritesIds)
                }
                currentState.copy(gfItems = gfItems, productsInCard = products)
            }
            is CartLoadResult.OnFavoritesIdsLoaded<*> -> {
                // Only Long ids are kept.
                currentState.copy(favoritesIds = action.ids.filterIsInstance<Long>())
            }
        }
    }

    /**
     * Calls removeCartItem with no item. On success it reloads the cart and loads recommendations
     * for an empty cart. Failures are only logged, and the state is left as it was.
     */
    private fun clearCart() {
        scope.launch {
            when (val result = cartRepository.removeCartItem()) {
                is ApiResult.Success -> {
                    loadCart()
                    loadGravityItems(true)
                }
                is ApiResult.Failure -> {
                    Logger.logDebugThrowable(result.error)
                }
            }
        }
    }

    /**
     * makeFavorite is the flag after the tap. For an item that was a favorite it calls
     * syncFavorites with the bitrixId. Otherwise it calls loadFavorites, and on success
     * addToWishList gets the article in its own coroutine. Failures are only logged.
     */
    private fun toggleFavorite(item: CartItemItem) {
        val makeFavorite = !item.favorite
        scope.launch {
            if (!makeFavorite) {
                when (val result = productRepository.syncFavorites(item.bitrixId)) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Failure -> {
                        Logger.logDebugThrowable(result.error)
                    }
                }
            } else {
                when (val result = productRepository.loadFavorites(item.bitrixId)) {
                    is ApiResult.Success -> {
                        scope.launch {
                            gravityFieldRepository.addToWishList(item.article)
                        }
                    }
                    is ApiResult.Failure -> {
                        Logger.logDebugThrowable(result.error)
                    }
                }
            }
        }
    }

    /**
     * Example: a row at 2 is tapped up to 3, 4 and 5 within half a second. The baseline stays 2,
     * and each tap cancels the previous job. Only the job for 5 reaches updateCartItem, and its
     * delta is 3.
     */
    private fun updateItemQuantity(quantity: CartScreenEvent.OnChangeQuantity) {
        val itemId = quantity.product.bitrixId
        // remember the count before the first of a series of changes
        if (itemQuantities[itemId] == null) {
            itemQuantities[itemId] = quantity.previousQuantity
        }
        itemJobs[itemId]?.cancel()
        itemJobs.remove(itemId)
        itemJobs[itemId] = scope.launch {
            // A count of 0 skips the debounce, so a removal is sent at once.
            if (quantity.product.quantity > 0) {
                // debounce quick successive taps
                delay(500)
            }
            // Actions stay disabled until an OnCartLoaded from the following loadCart, or a failed
            // update, sets isLoaded back to true.
            sendEvent(CartLoadResult.OnLoadChanged(false))
            // The update is keyed by product.id, while jobs and baselines are keyed by bitrixId.
            when (val result = cartRepository.updateCartItem(quantity.product.id, quantity.product.quantity)) {
                is ApiResult.Success -> {
                    when (quantity.quantityChangeType) {
                        is CartScreenEvent.OnChangeQuantity.QuantityChangeType.Increase -> {
                            // Increase example: baseline 2, new count 5, price 100, so addToCart
                            // gets the article, 300.0 and 3. A missing baseline counts as 0.
                            val quantityCurrent = itemQuantities[itemId] ?: 0
                            val delta = quantity.product.quantity - quantityCurrent
                            gravityFieldRepository.addToCart(
                                quantity.product.article,
                                (quantity.product.price * delta).toFloat(),
                                delta
                            )
                            eventNameAddToCartClick(
                                quantity.product.bitrixId.toString(),
                                quantity.product.diff,
                                "true",
                                quantity.product.price.toString(),
                                quantity.product.name,
                                null,
                                null,
                                0,
                                null,
                                null,
                                null,
                                quantity.product.article,
                                "no info",
                                null,
                                false,
                                emptyMap(),
                                false,
                                false,
                                false,
                                false,
                                "",
                                null,
                                "cart page"
                            )
                            // The badge text for the add-to-cart event comes only from the growing
                            // discount and special price flags of the product.
                            val commonItemInfo = buildBadgeText(
                                false,
                                false,
                                quantity.product.isGrowingDiscount,
                                quantity.product.hasSpecPrice(),
                                null
                            )
                            eCommerceAddToCartFB(
                                quantity.product.article,
                                quantity.product.name,
                                "",
                                quantity.product.price,
                                "",
                                quantity.product.countryName
                            )
                            eCommerceAddCartItem(
                                quantity.product.article,
                                quantity.product.name,
                                "",
                                quantity.product.price,
                                quantity.product.oldPrice,
                                null,
                                commonItemInfo,
                                "",
                                "",
                                quantity.product.countryName,
                                "",
                                quantity.product.diff.toString()
                            )
                        }
                        is CartScreenEvent.OnChangeQuantity.QuantityChangeType.Decrease -> {
                            // Decrease example: baseline 5, new count 3, price 100, so
                            // removeFromCart gets the article, 200.0 and 2.
                            val quantityCurrent = itemQuantities[itemId] ?: 0
                            val delta = quantityCurrent - quantity.product.quantity
                            gravityFieldRepository.removeFromCart(
                                quantity.product.article,
                                (quantity.product.price * delta).toFloat(),
                                delta
                            )
                        }
                    }
                    // The reload brings rows and totals into line with the server, and its
                    // OnCartLoaded turns isLoaded back on unless a load already running makes
                    // loadCart skip.
                    loadCart()
                    itemQuantities.remove(itemId)
                }
                is ApiResult.Failure -> {
                    // On failure only the disabled state is undone. The optimistic count in the
                    // row stays until the next cart load.
                    Logger.logDebugThrowable(result.error)
                    sendEvent(CartLoadResult.OnLoadChanged(true))
                }
            }
        }
    }

    /**
     * Actions are disabled before the request. The response carries the whole cart, which is
     * applied through OnCartLoaded. A null coupon in it means the code was not accepted, so
     * ShowError and the error event follow. Gifts are reloaded either way.
     */
    private fun submitPromocode(promocode: String) {
        sendEvent(CartLoadResult.OnLoadChanged(false))
        scope.launch {
            val result = cartRepository.addCartItem(promocode)
            when (result) {
                is ApiResult.Success -> {
                    val data = result.value
                    sendEvent(CartLoadResult.OnCartLoaded(data.data))
                    val discount = data.data?.coupon
                    if (discount != null) {
                        eventPromocodeSubmitSuccess("cart page", promocode)
                    } else {
                        sendEventThen(
                            CartOutput.ShowError
                        )
                        eventPromocodeSubmitError("cart page", promocode)
                    }
                    loadGiftFor(data.data.toCartSummary(localRepository.getConfigStaticUrl()))
                }
                is ApiResult.Failure -> {
                    Logger.logDebugThrowable(result.error)
                    sendEvent(CartLoadResult.OnLoadChanged(true))
                }
            }
        }
    }

    /**
     * Sends the coupon being removed to getCart and applies the cart it returns the same way as
     * submitPromocode, followed by a gift reload.
     */
    private fun removePromocode(promocode: String) {
        sendEvent(CartLoadResult.OnLoadChanged(false))
        scope.launch {
            when (val result = cartRepository.getCart(promocode)) {
                is ApiResult.Success -> {
                    val data = result.value
                    sendEvent(CartLoadResult.OnCartLoaded(data.data))
                    loadGiftFor(data.data.toCartSummary(localRepository.getConfigStaticUrl()))
                }
                is ApiResult.Failure -> {
                    Logger.logDebugThrowable(result.error)
                    sendEvent(CartLoadResult.OnLoadChanged(true))
                }
            }
        }
    }

    /**
     * ShareCart is sent only when the response has a non-null URL. Failures are only logged.
     */
    private fun shareCart() {
        scope.launch {
            when (val result = cartRepository.shareCart()) {
                is ApiResult.Success -> {
                    result.value.data.url?.let { url -> sendEventThen(CartOutput.ShareCart(url)) }
                }
                is ApiResult.Failure -> {
                    Logger.logDebugThrowable(result.error)
                }
            }
        }
    }

    /**
     * Used only for the screen-appear report, over the current available rows.
     */
    private fun hasDiscountedItem(items: List<ListItem>): Boolean {
        return items.any { (it as CartItemItem).hasDiscount }
    }

    /**
     * Skips quietly when the screen is stopped or a load is running. A stored promo card code is
     * sent with the request, and after a successful load it is cleared, so it is applied once.
     */
    private fun loadCart() {
        if (isVisible && !isCartLoading) {
            isCartLoading = true
            sendEvent(CartLoadResult.OnLoadChanged(false))
            scope.launch {
                when (val result = cartRepository.loadCart(localRepository.getPromoCardCode())) {
                    is ApiResult.Success -> {
                        val data = result.value
                        // Cleared before any events go out, so a load started while handling them
                        // is not dropped.
                        isCartLoading = false
                        val promocode = localRepository.getPromoCardCode()
                        if (promocode != null) {
                            // The coupon field is filled with the stored code. The success or
                            // error event depends on whether the loaded cart has a coupon.
                            sendEventThen(CartOutput.SetCoupon(promocode))
                            if (data.data?.coupon != null) {
                                eventPromocodeSubmitSuccess("cart page", promocode)
                            } else {
                                eventPromocodeSubmitError("cart page", promocode)
                                sendEventThen(CartOutput.ShowError)
                            }
                        }
                        // OnCartLoaded sets isLoaded to true, which undoes the disable at the
                        // start of the load.
                        sendEvent(CartLoadResult.OnCartLoaded(data.data))
                        localRepository.setPromoCardCode(null)
                        // Gifts load after the cart. Their failure also turns isLoaded back on.
                        loadGiftFor(data.data.toCartSummary(localRepository.getConfigStaticUrl()))
                    }
                    is ApiResult.Failure -> {
                        isCartLoading = false
                        Logger.logDebugThrowable(result.error)
                        sendEvent(CartLoadResult.OnLoadChanged(true))
                    }
                }
            }
        }
    }

    /**
     * Only the first choice of the response becomes a list. An empty or missing choices list sends
     * nothing, and a failure is only logged, so that list is missing from the screen.
     */
    private suspend fun loadGravityItem(
        order: RecsSelector,
        updateState: Boolean
    ) {
        when (val result = gravityFieldRepository.loadProducts(order.key, null, "CART", "CART")) {
            is ApiResult.Success -> {
                if (!result.value.choices.isNullOrEmpty()) {
                    val choice = result.value.choices[0]
                    sendEvent(
                        CartLoadResult.OnGFLoaded(
                            order,
                            choice.toGFHorizontalList(
                                order.key,
                                currentState.favoritesIds,
                                updateState
                            )
                        )
                    )
                }
            }
            is ApiResult.Failure -> {
                Logger.logDebugThrowable(result.error)
            }
        }
    }

    /**
     * A null item id sends nothing. Otherwise the request goes out in its own coroutine, and
     * failures are only logged.
     */
    private fun sendEngagement(itemId: String?, eventType: String) {
        if (itemId != null) {
            scope.launch {
                val json = EngagementRequest("CART", itemId, eventType, "CART").createJson(localRepository) as Map<String, Any>
                when (val result = gravityFieldRepository.sendEngagement(json)) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Failure -> {
                        Logger.logDebugThrowable(result.error)
                    }
                }
            }
        }
    }

    /**
     * The clear is sent before the two loads start, and the loads run at the same time, each
     * adding at most one list.
     */
    private fun loadGravityItems(updateState: Boolean) {
        sendEvent(CartLoadResult.OnGFClear)
        scope.launch {
            loadGravityItem(RecsSelector.RecsViewedTogetherSelector, updateState)
        }
        scope.launch {
            loadGravityItem(RecsSelector.CartRecsSelector, updateState)
        }
    }

    /**
     * The first successful gift load after a reset sends the screen-appear report. Its gift state
     * is "completed" when terms are achieved, "partly" when a gift exists but terms are not
     * achieved, and "none" when there is no gift. It reads unavailable and discounted rows from
     * the current state.
     */
    private suspend fun loadGiftFor(item: CartItem) {
        when (val result = cartRepository.getCartGifts()) {
            is ApiResult.Success -> {
                val data = result.value
                if (!emptyCartShown) {
                    eventCartScreenAppear(
                        "Cart",
                        item.isCashback,
                        item.addPoints.toString(),
                        data.data?.let { gift -> if (gift.termsAchived) "completed" else "partly" } ?: "none",
                        currentState.notAvailableItems.isNotEmpty(),
                        hasDiscountedItem(currentState.availableItems),
                        item.cartPrice.toString(),
                        item.discountCart
                    )
                    emptyCartShown = true
                }
                sendEvent(CartLoadResult.OnGiftLoaded(data.data))
            }
            is ApiResult.Failure -> {
                Logger.logDebugThrowable(result.error)
                sendEvent(CartLoadResult.OnLoadChanged(true))
            }
        }
    }

    /**
     * Builds the view model for the given screen arguments. The other dependencies are supplied by
     * the implementation.
     */
    interface Factory {
        fun create(args: CartScreenArguments): CartViewModel
    }
}
