/*
 * Drives an order-detail screen. It loads the order each time a non-null, changed profile arrives
 * and turns it into list items and repeat-order flags. It also handles favorite toggling,
 * cancellation, repeating the order and caching a store. Results of async repository work reach
 * the state only through sendEvent with an OrderDetailsEvent, which mapEvent routes back into
 * reduceAction. Cancellation and load failures re-fetch through reloadOrder, which takes the first
 * available profile instead of observing. isQuestionLinkOpened is kept across every reload, so the
 * question link opens at most once per view model.
 */
package ru.telnelio.wine.features.orders.details

import app.catalog.model.ListItem
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import cart.remote.CartRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.result.Result
import app.gravity.GravityFieldRepository
import items.CancelOrderItem
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.items.FloctoryBannerItem
import app.items.ProductOrderItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.local.AppPreferences
import app.logging.Logger
import app.model.StoreModel
import app.orderdetails.OrderDetailScreenArgument
import app.orderdetails.OrderDetailViewState
import app.orderdetails.mapOrder
import app.repository.OrderRepository
import app.product3.ProductRepository
import app.favorite.flow.ProfileRepository
import ru.telnelio.wine.service.api.requests.gravityfield.AddToCartOrderRequest
import ru.telnelio.wine.utils.plugin.eventOrderCancelClick
import ru.telnelio.wine.utils.plugin.eventOrderCancelError
import ru.telnelio.wine.utils.plugin.eventOrderCancelSuccessful
import ru.telnelio.wine.utils.plugin.eventOrderScreenAppear
import app.shop2.StoresRepository
import kotlin.time.Duration.Companion.milliseconds

/**
 * Created through Factory with the screen argument as the assisted parameter; the repositories are
 * injected.
 */
class OrderDetailsViewModel @AssistedInject constructor(
    @Assisted val arguments: OrderDetailScreenArgument,
    private val orderRepository: OrderRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    private val productRepository: ProductRepository,
    private val profileRepository: ProfileRepository,
    override var localRepository: AppPreferences,
    private val cartRepository: CartRepository,
    private val storesRepository: StoresRepository
) : BaseViewModel<OrderDetailViewState>() {

    /**
     * An order counts as finished when its status equals one of these four strings exactly; any
     * difference in case or spacing means not finished.
     */
    private val orderStatusNames = listOf(
        "\u0414\u041e\u0421\u0422\u0410\u0412\u041b\u0415\u041d", // Delivered
        "\u041f\u041e\u041b\u0423\u0427\u0415\u041d", // Received
        "\u041e\u0422\u041c\u0415\u041d\u0401\u041d", // Cancelled
        "\u0412\u041e\u0417\u0412\u0420\u0410\u0422" // Returned
    )

    /**
     * Set before the delayed navigation is launched and never reset, so later OnOrderLoaded events
     * from profile changes or reloads do not open the link again.
     */
    private var isQuestionLinkOpened = false

    /**
     * Profile collection starts in scope at construction, and the screen-appear analytics event
     * fires once per view model instance.
     */
    init {
        observeProfile()
        eventOrderScreenAppear(arguments.id)
    }

    @AssistedFactory
    interface Factory {
        fun create(arguments: OrderDetailScreenArgument): OrderDetailsViewModel
    }

    /**
     * Errors leave the current state unchanged.
     */
    override fun mapError(event: ErrorState): OrderDetailViewState {
        return currentState
    }

    /**
     * Only OrderDetailsEvent and ReviewEvent change state; any other event returns the current
     * state.
     */
    override fun mapEvent(event: ViewEvent): OrderDetailViewState {
        return when (event) {
            is OrderDetailsEvent -> reduceAction(event)
            is ReviewEvent -> reduceEvent(event)
            else -> currentState
        }
    }

    override fun getDefaultState(): OrderDetailViewState {
        return OrderDetailViewState()
    }

    /**
     * Reports the click, then fetches the order with getOrderDetail. Both success branches mark
     * isNeedUpdateOrders and report success. A failure reloads the order and reports the cancel
     * error.
     */
    private fun cancelOrder() {
        eventOrderCancelClick(arguments.id)
        scope.launch {
            val result = orderRepository.getOrderDetail(arguments.id)
            when (result) {
                is Result.Success -> {
                    val data = result.value
                    // With non-null data the order is pushed straight into the reducer; with null
                    // data it is fetched again through reloadOrder.
                    when (val orderDetail = data?.data) {
                        null -> {
                            localRepository.isNeedUpdateOrders = true
                            eventOrderCancelSuccessful(arguments.id)
                            reloadOrder()
                        }

                        else -> {
                            val favoritesIds = profileRepository.getFavoriteProductIds()
                            sendEvent(OrderDetailsEvent.OnOrderLoaded(orderDetail, favoritesIds))
                            localRepository.isNeedUpdateOrders = true
                            eventOrderCancelSuccessful(arguments.id)
                        }
                    }
                }

                is Result.Failure -> {
                    // Reload the order so the screen shows its actual state
                    reloadOrder()
                    Logger.logDebugThrowable(result.error)
                    eventOrderCancelError(arguments.id)
                }
            }
        }
    }

    /**
     * Reducer for OrderDetailsEvent. Each branch returns the new state, and any navigation is sent
     * as a side effect.
     */
    private fun reduceAction(action: OrderDetailsEvent): OrderDetailViewState {
        return when (action) {
            is OrderDetailsEvent.OnOrderLoaded -> {
                val staticUrl = localRepository.getConfigStaticUrl()
                val orderData =
                    action.orderDetail.mapOrder(staticUrl, action.favoritesIds)
                // Visibility needs only a finished status, while enabling also needs at least one
                // available ProductOrderItem. Example: a finished order with two products where
                // one is available is visible and enabled; if neither is available it is visible
                // but disabled.
                val orderStatusIsFinished =
                    orderStatusNames.contains(action.orderDetail.status)
                val orderHasAvailableProduct =
                    orderData.count { it is ProductOrderItem && it.isAvailable } > 0
                // A banner is built only when the screen argument asks for the timer and the order
                // has a flocktory block; its image URL is the static URL and bannerImage joined by
                // plain concatenation.
                val mobileBanner =
                    action.orderDetail.flocktory.takeIf { arguments.isNeedShowTimer }
                val orderDetailBanner = mobileBanner?.let { banner ->
                    FloctoryBannerItem(
                        text = banner.topText,
                        textColorHex = banner.colorTopText,
                        backgroundColorHex = banner.colorBannerBackground,
                        image = localRepository.getConfigStaticUrl() + banner.bannerImage
                    )
                }

                // Only after checkout, once, and only for a non-empty link. The 500 ms wait runs
                // in its own coroutine, so the reducer returns the new state without waiting.
                if (arguments.isStartedAfterCheckout && !isQuestionLinkOpened) {
                    val melsaRelLink = action.orderDetail.melsaRelLink
                    if (!melsaRelLink.isNullOrEmpty()) {
                        isQuestionLinkOpened = true
                        scope.launch {
                            delay(500.milliseconds)
                            sendEventThen(OrderDetailsNavigation.OpenQuestionLink(melsaRelLink))
                        }
                    }
                }

                // List order is fixed: mapped order rows, then the optional banner, then the
                // cancel row when the order can be cancelled.
                val items = buildList<ListItem> {
                    addAll(orderData)
                    if (orderDetailBanner != null) {
                        add(orderDetailBanner)
                    }
                    if (action.orderDetail.canCancel) {
                        add(CancelOrderItem())
                    }
                }

                // Sets isLoading to false, which clears the loading state set by ReviewFlagClick.
                currentState.copy(
                    items = items,
                    isLoading = false,
                    isRepeatOrderVisible = orderStatusIsFinished,
                    isRepeatOrderEnabled = orderStatusIsFinished && orderHasAvailableProduct,
                )
            }

            // Repeat succeeded: navigate to the cart and keep the state as it is.
            OrderDetailsEvent.OnOrderRepeatSuccess -> {
                sendEventThen(OrderDetailsNavigation.OpenCart)
                return currentState
            }

            // Sent after a failed repeat to re-enable the button disabled by SendReviewClick.
            OrderDetailsEvent.OnOrderAdded -> {
                return currentState.copy(isRepeatOrderEnabled = true)
            }
        }
    }

    /**
     * Reducer for ReviewEvent. Network work is launched in scope, and the returned state reflects
     * the change at once.
     */
    private fun reduceEvent(event: ReviewEvent): OrderDetailViewState {
        return when (event) {
            is ReviewEvent.RatingSelected -> {
                val product = event.product
                // The new value is taken from the old flag before any request runs. The launched
                // calls are independent and unordered, and the list is updated right away, whether
                // or not they succeed.
                val isNewFavorite = !product.isFavorite
                if (!product.isFavorite) {
                    scope.launch {
                        productRepository.loadFavorites(product.bitrixId.toLong())
                    }

                    scope.launch {
                        gravityFieldRepository.addToWishList(product.article)
                    }
                } else {
                    scope.launch {
                        productRepository.syncFavorites(product.bitrixId.toLong())
                    }
                }
                // Only ProductOrderItem entries whose id matches the tapped product change; every
                // other item stays as it is.
                val items = currentState.items.map { productItem ->
                    if (productItem is ProductOrderItem &&
                        productItem.id == product.id
                    ) {
                        productItem.copy(isFavorite = isNewFavorite)
                    } else {
                        productItem
                    }
                }

                return currentState.copy(items = items)
            }

            is ReviewEvent.ReviewFlagClick -> {
                // Starts cancellation and shows loading. Loading is cleared only by a later
                // OnOrderLoaded, so it stays on if the reload returns null data or fails.
                cancelOrder()
                return currentState.copy(isLoading = true)
            }

            is ReviewEvent.SendReviewClick -> {
                scope.launch {
                    // Repeats the order: fetches product counts for this order, then sends a cart
                    // request built from the current product rows.
                    val preOrderResult = orderRepository.getProductSmallCount(arguments.id)
                    when (preOrderResult) {
                        is Result.Success -> {
                            val orderSmall = preOrderResult.value
                            val gravityRequest = AddToCartOrderRequest(
                                currentState.items.filterIsInstance<ProductOrderItem>()
                            )
                            val json = gravityRequest.createJson(localRepository)
                            gravityFieldRepository.postRequest(json as Map<String, Any>)
                            val productServer = orderSmall?.data
                            // Counts are saved only when the response carries data, but
                            // OnOrderRepeatSuccess is sent in either case.
                            if (productServer != null) {
                                cartRepository.saveProductCounts(productServer)
                            }
                            sendEvent(OrderDetailsEvent.OnOrderRepeatSuccess)
                        }

                        is Result.Failure -> {
                            Logger.logDebugThrowable(preOrderResult.error)
                            sendEvent(OrderDetailsEvent.OnOrderAdded)
                        }
                    }
                }
                // Disabled immediately so repeated taps do not start a second repeat. Only
                // OnOrderAdded or the next OnOrderLoaded enables it again.
                return currentState.copy(isRepeatOrderEnabled = false)
            }

            is ReviewEvent.TasteClick -> {
                scope.launch {
                    // Caches a StoreModel built from the event's taste value; the screen state
                    // does not change.
                    storesRepository.cacheShop(StoreModel(event.taste))
                }
                return currentState
            }
        }
    }

    /**
     * Every distinct non-null profile triggers a new fetch. allowPushNotification goes in as
     * headers, and checkout access, true only after checkout for the two groups checked, goes in
     * as requestBody.
     */
    private fun observeProfile() {
        profileRepository.profile.filterNotNull()
            .distinctUntilChanged()
            .onEach { profile ->
                val hasCheckoutAccess = arguments.isStartedAfterCheckout &&
                        (profile.isEcomGroup() || profile.isPriveGroup())

                val result = orderRepository.getOrderDetailWithFlags(
                    id = arguments.id,
                    headers = profile.allowPushNotification,
                    requestBody = hasCheckoutAccess
                )
                when (result) {
                    is Result.Success -> {
                        val data = result.value
                        val orderDetail = data?.data

                        // A success without data is skipped silently, so the list keeps its
                        // previous items.
                        if (orderDetail == null) {
                            return@onEach
                        }

                        val favoritesIds = profileRepository.getFavoriteProductIds()
                        sendEvent(OrderDetailsEvent.OnOrderLoaded(orderDetail, favoritesIds))
                    }

                    is Result.Failure -> {
                        // Failures are only logged; the state keeps whatever was loaded before.
                        Logger.logDebugThrowable(result.error)
                    }
                }
            }
            .launchIn(scope)
    }

    /**
     * One-shot version of the observer fetch with the same flags. It suspends until a non-null
     * profile exists, then takes that first value.
     */
    private suspend fun reloadOrder() {
        val profile = profileRepository.profile.filterNotNull().first()
        val hasCheckoutAccess = arguments.isStartedAfterCheckout &&
                (profile.isEcomGroup() || profile.isPriveGroup())
        val result = orderRepository.getOrderDetailWithFlags(
            id = arguments.id,
            headers = profile.allowPushNotification,
            requestBody = hasCheckoutAccess
        )
        when (result) {
            is Result.Success -> {
                // Returns without an event when there is no data, so the state, including any
                // loading flag, stays unchanged.
                val orderDetail = result.value?.data ?: return
                val favoritesIds = profileRepository.getFavoriteProductIds()
                sendEvent(OrderDetailsEvent.OnOrderLoaded(orderDetail, favoritesIds))
            }

            is Result.Failure -> {
                Logger.logDebugThrowable(result.error)
            }
        }
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}
