package cart

import app.catalog.model.ListItem

import android.graphics.Color

import cart.remote.CartRepository

import app.cart2.CartItemItem
import cartitems.CartSummary
import cartitems.ReferralBanner

import app.city.CityCache

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent

import app.gravity.GravityFieldRepository

import welnevel.GFHorizontalListItem

import gravitymapping.toGravityListItem

import gravityui.GravityEvent
import gravityui.GravityScreen
import gravityui.applyCartState
import gravityui.itemCategoryInfo
import gravityui.reduceGravityEvent

import growingdiscount.GrowingDiscountInfo

import app.hints.InitialDataRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import local.LocalRepository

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

import timber.log.Timber

class CartViewModel(
    override var localRepository: LocalRepository,
    private val cartRepository: CartRepository,
    private val productRepository: ProductRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    private val arguments: CartArguments,
    initialDataRepository: InitialDataRepository,
    profileRepository: ProfileRepository,
    private val cityCache: CityCache,
    private val cartRefreshOutput: CartRefreshOutput
) : BaseViewModel<CartViewState>() {
    companion object

    private var isCartLoading = false
    private var emptyCartShown = false
    /**
     * Keyed by productId, while the update request itself uses item.id.
     */
    private val itemJobs: MutableMap<Long, Job> = mutableMapOf()
    private val itemQuantities: MutableMap<Long, Int> = mutableMapOf()
    private val selectionStates = SubscriptionBag()
    private var firstLoad = true
    private val gravityQuantities: MutableMap<Long, Int> = mutableMapOf()
    /**
     * distinctUntilChanged means each new city value reloads the cart once, and repeats of the
     * same value are ignored.
     */
    private val cityFlow = localRepository
        .getPreferenceStringChange("PREFS_CITY_ACTUAL", false, "")
        .asFlow()
        .distinctUntilChanged()
    /**
     * Cart product updates reach the recommendation lists through CartProductsLoaded.
     */
    private val productsFlow = productRepository.cartProducts().distinctUntilChanged()
    private var lastHorizontalIds: List<String> = emptyList()
    private val trackedHorizontalIds = mutableListOf<String>()
    private var lastHorizontalListIds: List<String> = emptyList()
    private val trackedListIds = mutableListOf<String>()
    private var isVisible = true

    init {
        initialDataRepository.getInitialData().onEach { initialData ->
            sendEvent(CartAction.InitialDataLoaded(initialData))
        }.launchIn(scope)

        cityFlow.onEach {
            loadCart()
        }.launchIn(scope)

        productsFlow.onEach { products ->
            sendEvent(CartAction.CartProductsLoaded(products))
        }.launchIn(scope)

        profileRepository.favoriteIds().onEach { ids ->
            sendEvent(CartAction.FavoritesLoaded(ids))
        }.launchIn(scope)

        // The subscription lives in selectionStates and is disposed in onCleared.
        cartRefreshOutput.subscribe(selectionStates, ::processOutputEvent)
    }

    override fun onCleared() {
        super.onCleared()
        selectionStates.dispose()
    }

    override fun getDefaultState(): CartViewState = CartViewState()

    fun isAuthorized() = localRepository.isAuthorized

    /**
     * Errors leave the view state unchanged.
     */
    override fun mapError(event: ErrorState): CartViewState {
        return state
    }

    override fun mapEvent(event: ViewEvent): CartViewState {
        return when (event) {
            is CartAction -> reduceAction(event)
            is CartScreenEvent -> reduceIntent(event)
            is GravityEvent -> reduceGravityEvent(
                event,
                state.gfItems,
                gravityQuantities,
                scope,
                productRepository,
                state.cartProducts,
                "CART",
                "CART",
                ::sendEventThen,
                ::sendEvent,
                localRepository,
                gravityFieldRepository,
                "CART",
                GravityScreen.Cart,
                "cart page",
                favoriteIds = state.favoriteIds
            ).let { state.copy(gfItems = it) }
            is CartRefreshEvent -> {
                loadCart()
                state
            }
            else -> state
        }
    }

    private fun reduceIntent(intent: CartScreenEvent): CartViewState {
        return when (intent) {
            is CartScreenEvent.OnCartHintShown -> {
                // Once the hint is shown, the next screen depends on login: checkout when logged
                // in, auth otherwise.
                if (localRepository.isLoggedIn) {
                    sendEventThen(CartSingleEvent.OpenCheckout)
                } else sendEventThen(CartSingleEvent.OpenAuth)
                state
            }
            is CartScreenEvent.OnClearCart -> {
                clearCart()
                state
            }
            is CartScreenEvent.OnShareClick -> {
                shareCart()
                state
            }
            is CartScreenEvent.OnFavoriteClick -> {
                if (localRepository.isLoggedIn) {
                    toggleFavorite(intent.item)
                    // isFavorite flips in the list right away, while the request runs in the
                    // background. A failed request is only logged and does not flip it back.
                    val items = state.availableItems.map {
                        if (it is CartItemItem) {
                            if (it.id == intent.item.id) it.copy(isFavorite = !it.isFavorite) else it
                        } else it
                    }
                    state.copy(availableItems = items)
                } else {
                    sendEventThen(CartSingleEvent.OpenAuth)
                    state
                }
            }
            is CartScreenEvent.OnQuantityChanged -> {
                updateItemQuantity(intent)
                val items = state.availableItems.map {
                    if (it is CartItemItem) {
                        if (it.id == intent.item.id) it.copy(count = intent.item.count) else it
                    } else it
                }
                // items whose count dropped to zero leave the list
                val visibleItems = items.filter { (it as CartItemItem).count > 0 }
                state.copy(availableItems = visibleItems)
            }
            is CartScreenEvent.OnRefresh -> {
                // OnStop cleared isVisible, and loadCart does nothing while it is false. This has
                // to be set before loadCart.
                isVisible = true
                // emptyCartShown records that the cart-appear analytics event has already fired.
                // Clearing it here, when trackAppear is true, lets the next load fire it again.
                emptyCartShown = !intent.trackAppear
                loadCart()
                state
            }
            is CartScreenEvent.OnApplyPromocode -> {
                submitPromocode(intent.promocode)
                state
            }
            is CartScreenEvent.OnRemovePromocode -> {
                // Without a cart summary an empty code is sent.
                val promocode = state.cartSummary?.promocode.orEmpty()
                removePromocode(promocode)
                state
            }
            is CartScreenEvent.OnHorizontalItemsShown -> {
                // Engagement is sent only when the visible set changes. Within it, each id is sent
                // once for as long as it stays visible.
                if (intent.ids != lastHorizontalIds) {
                    lastHorizontalIds = intent.ids
                    for (id in intent.ids) {
                        var item: GFHorizontalListItem? = null
                        try {
                            // Ids are positions in gfItems given as strings. A non-numeric id, a
                            // position out of range, or an item that is not a horizontal list
                            // leaves item null and is skipped.
                            item = state.gfItems[id.toInt()] as GFHorizontalListItem
                        } catch (e: Exception) {
                            // the position is not a horizontal list
                        }
                        if (item != null) {
                            var tracked = false
                            for (trackedId in trackedHorizontalIds) {
                                if (trackedId == id) {
                                    tracked = true
                                }
                            }
                            if (!tracked) {
                                trackedHorizontalIds.add(id)
                                sendEngagement(item.recommendationId, "WRIMP")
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
                // Pruning runs even when the set is unchanged. In that case it removes nothing,
                // because every tracked id is in lastHorizontalIds.
                trackedHorizontalIds.removeAll(hiddenIds)
                state
            }
            is CartScreenEvent.OnHorizontalListsShown -> {
                // This mirrors the horizontal-items handler, but keeps its own last-seen and
                // tracked lists, so the two event streams never suppress each other.
                if (intent.ids != lastHorizontalListIds) {
                    lastHorizontalListIds = intent.ids
                    for (id in intent.ids) {
                        var item: GFHorizontalListItem? = null
                        try {
                            item = state.gfItems[id.toInt()] as GFHorizontalListItem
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
                                sendEngagement(item.recommendationId, "WRIMP")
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
                state
            }
            is CartScreenEvent.OnHintClosed -> {
                localRepository.closeCartHint()
                state
            }
            is CartScreenEvent.OnStop -> {
                isVisible = false
                state
            }
            is CartScreenEvent.OnGrowingDiscountClick -> {
                // No event is sent unless the initial data has a "growing_discount" popup. Missing
                // popup fields become empty strings.
                val popup = state.initialData?.popups?.firstOrNull { it.type == "growing_discount" }
                if (popup != null) {
                    sendEventThen(
                        CartSingleEvent.ShowGrowingDiscount(
                            GrowingDiscountInfo(
                                popup.title ?: "",
                                state.cartSummary?.totalText ?: "",
                                popup.subtitle ?: "",
                                state.cartSummary?.discountText ?: "",
                                popup.text ?: "",
                                state.cartSummary?.deliveryText ?: "",
                                popup.buttonText ?: "",
                                popup.link ?: ""
                            )
                        )
                    )
                }
                state
            }
        }
    }

    private fun reduceAction(action: CartAction): CartViewState {
        return when (action) {
            is CartAction.CartLoaded -> {
                val messages =
                    action.cart.cartMessages?.let { cartMessages ->
                        cartMessages.toCartMessage(state.initialData?.cartNotice)
                    }
                val summary = action.cart.toCartSummary(localRepository.configStaticUrl)
                // An empty cart fires the appear event here, with zero discount and no gift info,
                // because loadGiftFor would otherwise send it with cart figures.
                if (!action.cart.items.any() && !emptyCartShown) {
                    sendEventThen(CartSingleEvent.EmptyCart)
                    eventCartScreenAppear(
                        "Cart",
                        false,
                        "0",
                        "no_info",
                        false,
                        false,
                        summary.totalSum.toString(),
                        summary.itemsCount.toString()
                    )
                    emptyCartShown = true
                }
                // recommendations depend on whether the cart is empty, so reload them when that changes
                if (!firstLoad && state.notAvailableItems.isEmpty() && state.availableItems.isEmpty()
                    && action.cart.items.isNotEmpty()
                ) {
                    loadGravityItems(false)
                }
                if (!firstLoad && (state.notAvailableItems.isNotEmpty() || state.availableItems.isNotEmpty())
                    && action.cart.items.isEmpty()
                ) {
                    loadGravityItems(true)
                }
                // The first load sends the page view with all article numbers and loads
                // recommendations once. Its emptiness flag is taken from this first cart.
                if (firstLoad) {
                    val articles = action.cart.items.mapNotNull { it.article }
                    scope.launch {
                        gravityFieldRepository.sendPage(
                            PageRequest("CART", articles, "CART").createJson(localRepository)
                        )
                    }
                    loadGravityItems(action.cart.items.isEmpty())
                }
                // This must be cleared after the transition checks above, or the first load would
                // also count as a transition.
                firstLoad = false
                val availableItems = action.cart
                    .items
                    .filter { it.available }
                    .map { item ->
                        item.toAvailableItem(
                            localRepository.configStaticUrl,
                            messages,
                            state.favoriteIds.any { it == item.bitrixId },
                            state.initialData,
                            if (action.cart.growingDiscountBanner != null) state.growingDiscountLabel else null
                        )
                    }
                    .toMutableList()
                if (availableItems.isNotEmpty()) {
                    eCommerceViewCartFB(availableItems, action.cart.cartPrice.toString())
                }
                val notAvailableItems = action.cart
                    .items
                    .filter { !(it.available) }
                    .map { item ->
                        item.toNotAvailableItem(
                            localRepository.configStaticUrl,
                            messages,
                            state.favoriteIds.any { it == item.bitrixId },
                            state.initialData
                        )
                    }
                if (notAvailableItems.isNotEmpty()) {
                    sendEventThen(CartSingleEvent.ShowNotAvailable(messages?.notAvailableText ?: ""))
                }

                val city = cityCache.findCity(localRepository.cityId)?.name ?: ""
                val growUpBanner =
                    action.cart.growingDiscountBanner?.let { banner ->
                        banner.toGrowingDiscountBannerItem()
                    }
                val promoHintMaxWidthPx = localRepository.promoHintMaxWidth
                state.copy(
                    isActionsEnable = true,
                    cityName = city,
                    cartSummary = summary,
                    cartMessage = messages,
                    growUpBanner = growUpBanner,
                    availableItems = availableItems,
                    notAvailableItems = notAvailableItems,
                    isPromoHintVisible = promoHintMaxWidthPx != 0
                )
            }
            is CartAction.ActionsEnabled -> {
                state.copy(isActionsEnable = action.isEnabled)
            }
            is CartAction.GiftLoaded -> {
                val giftBanner = state.initialData?.banners?.firstOrNull { it.place == "gift_in_cart" }
                val gift = action.gift
                // The gift is shown only if the server returned one and the initial data has a
                // "gift_in_cart" banner. Otherwise the gift state is cleared.
                if (gift != null && giftBanner != null) {
                    val cartGift = gift.toCartGift(localRepository.configStaticUrl, giftBanner)
                    val giftsItems = gift.items?.map { item ->
                        item.toNotAvailableItem(
                            localRepository.configStaticUrl,
                            null,
                            state.favoriteIds.any { it == item.bitrixId },
                            state.initialData
                        )
                    } ?: emptyList()
                    state.copy(giftsItems = giftsItems, cartGift = cartGift)
                } else {
                    state.copy(giftsItems = emptyList(), cartGift = null)
                }
            }
            is CartAction.InitialDataLoaded -> {
                val referralBanner = action.initialData.banners
                    ?.firstOrNull { it.code == "refferal" }
                    ?.let { banner ->
                        var color = Color.BLACK
                        // parseColor throws on a null or malformed value. The banner then keeps
                        // black instead of dropping.
                        try {
                            color = Color.parseColor(banner.backgroundColor)
                        } catch (e: Exception) {
                            // keep black when the color is missing or malformed
                        }
                        ReferralBanner(
                            localRepository.configStaticUrl + banner.imagePath,
                            banner.title ?: "",
                            localRepository.configStaticUrl + banner.iconPath,
                            banner.text ?: "",
                            banner.buttonText ?: "",
                            color
                        )
                    }
                val growingDiscountLabel = action.initialData.banners
                    ?.firstOrNull { it.place == "growing_discount" }
                    ?.label
                val growingDiscountHint = action.initialData.banners
                    ?.firstOrNull { it.place == "growing_discount" }
                    ?.hint
                state.copy(
                    initialData = action.initialData,
                    referralBanner = referralBanner,
                    growingDiscountLabel = growingDiscountLabel,
                    growingDiscountHint = growingDiscountHint
                )
            }
            is CartAction.GravityLoaded -> {
                val items = mutableListOf<ListItem>()
                items.addAll(state.gfItems)
                action.item?.let { item ->
                    items.add(
                        item.copy(showDivider = items.isNotEmpty())
                            .applyCartState(state.cartProducts, gravityQuantities, favoriteIds = state.favoriteIds)
                    )
                }
                state.copy(gfItems = items)
            }
            is CartAction.ClearGravity -> {
                state.copy(
                    gfItems = listOf()
                )
            }
            is CartAction.CartProductsLoaded -> {
                val gfItems = state.gfItems.map { item ->
                    if (item is GFHorizontalListItem) {
                        item.copy(products = item.products.map { product ->
                            val cartProduct = action.products.firstOrNull { it.id == product.productId.toInt() }
                            if (cartProduct != null) {
                                product.copy(cartCount = cartProduct.count)
                            } else {
                                product.copy(cartCount = 0)
                            }
                        })
                    } else item
                }
                state.copy(gfItems = gfItems, cartProducts = action.products)
            }
            is CartAction.FavoritesLoaded -> {
                state.copy(favoriteIds = action.ids)
            }
        }
    }

    private fun clearCart() {
        scope.launch {
            when (val result = cartRepository.clearCart()) {
                is ApiResult.Success -> {
                    loadCart()
                    // Recommendations are reloaded for an empty cart right after a successful
                    // clear.
                    loadGravityItems(true)
                }
                is ApiResult.Failure -> {
                    Timber.d(result.error)
                }
            }
        }
    }

    private fun toggleFavorite(item: CartItemItem) {
        // The target is read from the item before the flip, so a currently favorite item is
        // removed and any other is added.
        val makeFavorite = !item.isFavorite
        scope.launch {
            if (!makeFavorite) {
                when (val result = productRepository.removeFavorite(item.productId)) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Failure -> {
                        Timber.d(result.error)
                    }
                }
            } else {
                when (val result = productRepository.addFavorite(item.productId)) {
                    is ApiResult.Success -> {
                        // The wishlist event is sent only after the favorite was added
                        // successfully. Removal sends nothing.
                        scope.launch {
                            gravityFieldRepository.sendAddToWishlist(item.article)
                        }
                    }
                    is ApiResult.Failure -> {
                        Timber.d(result.error)
                    }
                }
            }
        }
    }

    private fun updateItemQuantity(quantity: CartScreenEvent.OnQuantityChanged) {
        val itemId = quantity.item.productId
        // remember the count before the first of a series of changes
        if (itemQuantities[itemId] == null) {
            itemQuantities[itemId] = quantity.previousCount
        }
        // A new change for the same product cancels the pending job. A job cancelled during its
        // delay never sends its request, so only the last count of a quick series reaches the
        // server.
        itemJobs[itemId]?.cancel()
        itemJobs.remove(itemId)
        itemJobs[itemId] = scope.launch {
            // A drop to zero is sent at once, without the debounce.
            if (quantity.item.count > 0) {
                // debounce quick successive taps
                delay(500)
            }
            // Actions stay disabled until a CartLoaded from the following loadCart sets
            // isActionsEnable back to true.
            sendEvent(CartAction.ActionsEnabled(false))
            when (val result = cartRepository.updateCount(quantity.item.id, quantity.item.count)) {
                is ApiResult.Success -> {
                    when (quantity.change) {
                        is CartScreenEvent.OnQuantityChanged.Change.Increase -> {
                            val quantityCurrent = itemQuantities[itemId] ?: 0
                            val delta = quantity.item.count - quantityCurrent
                            gravityFieldRepository.sendAddToCart(
                                quantity.item.article,
                                (quantity.item.price * delta).toFloat(),
                                delta
                            )
                            eventNameAddToCartClick(
                                quantity.item.productId.toString(),
                                quantity.item.simpleId,
                                "true",
                                quantity.item.price.toString(),
                                quantity.item.name,
                                null,
                                null,
                                0,
                                null,
                                null,
                                null,
                                quantity.item.article,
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
                            val commonItemInfo = itemCategoryInfo(
                                false,
                                false,
                                quantity.item.offerType,
                                quantity.item.deliveryType,
                                null
                            )
                            eCommerceAddToCartFB(
                                quantity.item.article,
                                quantity.item.name,
                                "",
                                quantity.item.price,
                                "",
                                quantity.item.offerId
                            )
                            eCommerceAddCartItem(
                                quantity.item.article,
                                quantity.item.name,
                                "",
                                quantity.item.price,
                                quantity.item.discountPrice,
                                null,
                                commonItemInfo,
                                "",
                                "",
                                quantity.item.offerId,
                                "",
                                quantity.item.simpleId.toString()
                            )
                        }
                        is CartScreenEvent.OnQuantityChanged.Change.Decrease -> {
                            val quantityCurrent = itemQuantities[itemId] ?: 0
                            // For a decrease the delta is baseline minus new count. Example:
                            // baseline 5, new count 2 gives delta 3.
                            val delta = quantityCurrent - quantity.item.count
                            gravityFieldRepository.sendRemoveFromCart(
                                quantity.item.article,
                                (quantity.item.price * delta).toFloat(),
                                delta
                            )
                        }
                    }
                    loadCart()
                    // The baseline is cleared only after a successful update. After a failure or a
                    // cancelled job it stays, so the next series still measures from the original
                    // count.
                    itemQuantities.remove(itemId)
                }
                is ApiResult.Failure -> {
                    Timber.d(result.error)
                }
            }
        }
    }

    private fun submitPromocode(promocode: String) {
        sendEvent(CartAction.ActionsEnabled(false))
        scope.launch {
            val result = cartRepository.applyPromocode(promocode)
            when (result) {
                is ApiResult.Success -> {
                    val data = result.value
                    sendEvent(CartAction.CartLoaded(data.data))
                    val discount = data.data?.coupon
                    // A successful response without a coupon still means the code was rejected.
                    // The returned cart is applied either way.
                    if (discount != null) {
                        eventPromocodeSubmitSuccess("cart page", promocode)
                    } else {
                        sendEventThen(
                            CartSingleEvent.PromocodeError
                        )
                        eventPromocodeSubmitError("cart page", promocode)
                    }
                    loadGiftFor(data.data.toCartSummary(localRepository.configStaticUrl))
                }
                is ApiResult.Failure -> {
                    Timber.d(result.error)
                    // On failure no CartLoaded arrives, so actions are re-enabled here explicitly.
                    sendEvent(CartAction.ActionsEnabled(true))
                }
            }
        }
    }

    private fun removePromocode(promocode: String) {
        sendEvent(CartAction.ActionsEnabled(false))
        scope.launch {
            when (val result = cartRepository.removePromocode(promocode)) {
                is ApiResult.Success -> {
                    val data = result.value
                    sendEvent(CartAction.CartLoaded(data.data))
                    loadGiftFor(data.data.toCartSummary(localRepository.configStaticUrl))
                }
                is ApiResult.Failure -> {
                    Timber.d(result.error)
                    sendEvent(CartAction.ActionsEnabled(true))
                }
            }
        }
    }

    private fun shareCart() {
        scope.launch {
            when (val result = cartRepository.shareCart()) {
                is ApiResult.Success -> {
                    result.value.data.url?.let { url -> sendEventThen(CartSingleEvent.ShareCart(url)) }
                }
                is ApiResult.Failure -> {
                    Timber.d(result.error)
                }
            }
        }
    }

    private fun hasDiscountedItem(items: List<ListItem>): Boolean {
        return items.any { (it as CartItemItem).isDiscounted }
    }

    private fun loadCart() {
        // Calls made while a load is running, or while the screen is stopped, are dropped rather
        // than queued. A city change during OnStop is therefore only picked up by a later
        // OnRefresh.
        if (isVisible && !isCartLoading) {
            isCartLoading = true
            sendEvent(CartAction.ActionsEnabled(false))
            scope.launch {
                // The stored promocode is sent with the request. It is cleared only after success,
                // so after a failure it is sent again on the next load.
                when (val result = cartRepository.getCart(localRepository.promocode)) {
                    is ApiResult.Success -> {
                        val data = result.value
                        isCartLoading = false
                        val promocode = localRepository.promocode
                        if (promocode != null) {
                            sendEventThen(CartSingleEvent.PromocodeApplied(promocode))
                            // A promocode counts as accepted only if the returned cart carries a
                            // coupon.
                            if (data.data?.coupon != null) {
                                eventPromocodeSubmitSuccess("cart page", promocode)
                            } else {
                                eventPromocodeSubmitError("cart page", promocode)
                                sendEventThen(CartSingleEvent.PromocodeError)
                            }
                        }
                        // CartLoaded sets isActionsEnable to true, which undoes the disable at the
                        // start of the load.
                        sendEvent(CartAction.CartLoaded(data.data))
                        localRepository.setPromocode(null)
                        loadGiftFor(data.data.toCartSummary(localRepository.configStaticUrl))
                    }
                    is ApiResult.Failure -> {
                        isCartLoading = false
                        Timber.d(result.error)
                        sendEvent(CartAction.ActionsEnabled(true))
                    }
                }
            }
        }
    }

    private suspend fun loadGravityItem(
        order: GravityBlock,
        updateState: Boolean
    ) {
        when (val result = gravityFieldRepository.getRecommendations(order.id, null, "CART", "CART")) {
            is ApiResult.Success -> {
                // Only the first choice is used. An empty or null choice list adds nothing to the
                // list.
                if (!result.value.choices.isNullOrEmpty()) {
                    val choice = result.value.choices[0]
                    sendEvent(
                        CartAction.GravityLoaded(
                            order,
                            toGravityListItem(
                                choice,
                                order.id,
                                state.favoriteIds,
                                updateState
                            )
                        )
                    )
                }
            }
            is ApiResult.Failure -> {
                Timber.d(result.error)
            }
        }
    }

    private fun sendEngagement(itemId: String?, eventType: String) {
        // A null recommendation id sends nothing.
        if (itemId != null) {
            scope.launch {
                val json = EngagementRequest("CART", itemId, eventType, "CART").createJson(localRepository)
                when (val result = gravityFieldRepository.sendEngagement(json)) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Failure -> {
                        Timber.d(result.error)
                    }
                }
            }
        }
    }

    private fun loadGravityItems(updateState: Boolean) {
        // The list is cleared first because GravityLoaded appends to it. The two blocks load
        // concurrently, so their order in gfItems depends on which response arrives first.
        sendEvent(CartAction.ClearGravity)
        scope.launch {
            loadGravityItem(GravityBlock.Top, updateState)
        }
        scope.launch {
            loadGravityItem(GravityBlock.Bottom, updateState)
        }
    }

    private suspend fun loadGiftFor(item: CartSummary) {
        when (val result = cartRepository.getCartGift()) {
            is ApiResult.Success -> {
                val data = result.value
                // The cart-appear event fires once per appearance. It shares the emptyCartShown
                // flag with the empty-cart branch of CartLoaded, so whichever runs first wins.
                if (!emptyCartShown) {
                    eventCartScreenAppear(
                        "Cart",
                        item.hasCoupon,
                        item.discountSum.toString(),
                        data.data?.let { gift -> if (gift.termsAchived) "completed" else "partly" } ?: "none",
                        viewState.value.notAvailableItems.isNotEmpty(),
                        hasDiscountedItem(viewState.value.availableItems),
                        item.totalSum.toString(),
                        item.itemsCount.toString()
                    )
                    emptyCartShown = true
                }
                sendEvent(CartAction.GiftLoaded(data.data))
            }
            is ApiResult.Failure -> {
                Timber.d(result.error)
                sendEvent(CartAction.ActionsEnabled(true))
            }
        }
    }

    interface Factory {
        fun create(args: CartArguments): CartViewModel
    }
}
