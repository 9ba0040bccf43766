/*
 * Drives a purchased-products screen in which a pager loads pages of ProductApi rows, and its
 * callback also pushes each page's new-messages block and snackbar text into two state flows. A
 * seven-way combine merges the pager items with the cart, initial data, loading flag, favorite ids
 * and those two flows, and maps the rows into product items. It emits a PurchasesPage on every
 * change. The init blocks collect that page, the push-message flow and the cart-badge preference,
 * and turn each into a PurchasesLoadResult event that mapEvent hands to reduceAction. Cart events
 * instead go through the shared reduce helper, and the productCache map is shared by that helper
 * and the item mapping.
 */
package ru.telnelio.wine.features.you_purchases

import app.cart.CartEvent
import app.cart.applyPendingState
import app.cart.reduce
import app.catalog.toProductItem
import app.catalog3.ProductVerticalItem
import app.catalog.model.ListItem
import app.home.PendingCountChange
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.logging.Logger
import app.product3.ProductRepository
import app.purchases.PurchasesPage
import app.push.PushNotificationRepository
import app.result.Result.Failure
import app.result.Result.Success
import cart.remote.CartRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.PageLoader
import app.ui.base.PaginationResult
import app.ui.base.ViewEvent
import ru.telnelio.wine.features.you_purchases.PurchasesLoadResult.CartCountLoaded
import ru.telnelio.wine.features.you_purchases.PurchasesLoadResult.FavoriteIdsLoaded
import ru.telnelio.wine.features.you_purchases.PurchasesLoadResult.Loading
import ru.telnelio.wine.features.you_purchases.PurchasesLoadResult.NewMessagesLoaded
import ru.telnelio.wine.features.you_purchases.PurchasesLoadResult.ProductsLoadedEmpty
import ru.telnelio.wine.features.you_purchases.PurchasesLoadResult.ProductsMapped
import ru.telnelio.wine.service.api.responses.you_purchaises.YouPurchasesData
import ru.telnelio.wine.service.api.responses.you_purchaises.YouPurchasesResponse
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi
import app.user.InitialDataEntity
import cart.remote.CartSmall

class YouPurchasesViewModel(
    private val productRepository: ProductRepository,
    override var localRepository: AppPreferences,
    private val gravityFieldRepository: GravityFieldRepository,
    initialDataRepository: InitialDataRepository,
    profileRepository: ProfileRepository,
    cartRepository: CartRepository,
    pushNotificationRepository: PushNotificationRepository
) : BaseViewModel<YouPurchasesViewState>() {

    /**
     * The same map instance is passed to applyPendingState when items are mapped and to reduce for
     * cart events, so pending count changes kept by reduce are applied to the next mapped
     * emission.
     */
    private val productCache = mutableMapOf<Long, PendingCountChange>()
    /**
     * Written only by the pager callback, so it changes only after a successful page load.
     */
    private val snackbarMessage = MutableStateFlow<String?>(null)
    private val newMessages = MutableStateFlow<YouPurchasesData.NewMessages?>(null)

    /**
     * Loads one page of purchases. On success it also publishes the page's new-messages block and
     * snackbar text into the two state flows, so the combined flow below re-emits with them. On
     * error it logs and returns no items with 0 pages. The pager holds the raw ProductApi rows;
     * they are mapped in the combined flow below.
     */
    @Suppress("UNCHECKED_CAST")
    private val pager: PageLoader = PageLoader({ page ->
        when (val result = productRepository.loadPurchases(page)) {
            is Success -> {
                val response = result.value as YouPurchasesResponse
                // apply runs on a nullable receiver, so a response without newMessages sets the
                // snackbar text to null rather than keeping the previous value.
                response.data?.newMessages.apply {
                    snackbarMessage.value = this?.snackbarGrowingDiscount
                    newMessages.value = response.data?.newMessages
                }
                // A response with no data yields an empty list and 1 total page, unlike the
                // failure branch, which reports 0 pages.
                PaginationResult((response.data?.products ?: emptyList()) as List<ListItem>, response.data?.totalPages ?: 1)
            }
            is Failure -> {
                Logger.logError(result.error)
                PaginationResult(emptyList(), 0)
            }
        }
    })

    /**
     * The array overload of combine emits only after all seven sources have emitted once, and the
     * lambda reads them by position, so any change to the order of the sources must be matched in
     * the indices below.
     */
    private val purchasesFlow: Flow<PurchasesPage> = combine(
        pager.items,
        cartRepository.getCartFlow().distinctUntilChanged(),
        snackbarMessage,
        initialDataRepository.stateFlow,
        newMessages,
        pager.isLoadingFlow,
        profileRepository.favoriteProductIdsFlow
    ) { value ->
        val products = value[0] as List<ProductApi>
        // Nullable because the cart flow may emit null, and each use below falls back to an empty
        // list.
        val cartItems = value[1] as List<CartSmall>?
        val snackbarMessage = value[2] as String?
        val initialDataEntity = value[3] as InitialDataEntity
        val newMessages = value[4] as YouPurchasesData.NewMessages?
        val isLoading = value[5] as Boolean
        val favoriteIds = value[6] as List<Long>

        // The as? cast together with mapNotNull drops any row whose mapped item is not a
        // ProductVerticalItem, so the page can hold fewer items than the pager returned.
        val productsItem = products
                .mapNotNull {
                    it.toProductItem(
                            localRepository.configStaticUrl,
                            favoriteIds,
                            null,
                            listProgramTitle = snackbarMessage,
                            initialData = initialDataEntity
                    ).applyPendingState(
                            cartItems ?: emptyList(),
                            pendingProducts = productCache,
                            favoritesIds = favoriteIds
                    ) as? ProductVerticalItem
                }

        // Sent on every emission, before the page is returned, so favoritesIds in the state
        // follows the profile flow even when no products are mapped.
        sendEvent(FavoriteIdsLoaded(favoriteIds))

        PurchasesPage(
            productsItem.toList(),
            cartItems ?: emptyList(),
            newMessages,
            isLoading
        )
    }

    override fun getDefaultState(): YouPurchasesViewState {
        return YouPurchasesViewState()
    }

    /**
     * Errors leave the state unchanged.
     */
    override fun mapError(event: ErrorState): YouPurchasesViewState = currentState

    override fun mapEvent(event: ViewEvent): YouPurchasesViewState {
        when (event) {
            is PurchasesLoadResult -> return reduceAction(event)
            is PurchasesAction -> return reduceIntent(event)
            is CartEvent -> {
                // Only items is replaced, and it is recomputed from the current items and
                // cartItems; cartItems itself changes when the next combined emission arrives.
                return currentState.copy(
                    items = reduce(
                        event,
                        currentState.items,
                        productCache,
                        scope,
                        productRepository,
                        currentState.cartItems,
                        "YouPurchases",
                        "OTHER",
                        ::sendEventThen,
                        ::sendEventThen,
                        localRepository,
                        gravityFieldRepository,
                        "OTHER",
                        simpleStatisticsScreenName = "bought page",
                        favoritesIds = currentState.favoritesIds,
                    )
                )
            }
            else -> return currentState
        }
    }

    init {
        purchasesFlow
            .onEach {
                // Products present gives ProductsMapped. An empty list while isLoading is true
                // sends nothing and keeps the previous state. An empty list once loading has
                // stopped sends ProductsLoadedEmpty with the mapped new-messages holder.
                if (it.products.isNotEmpty()) {
                    sendEvent(ProductsMapped(it.products, it.cartItems))
                } else if (!it.isLoading) {
                    sendEvent(ProductsLoadedEmpty(mapNewMessages(it.messages)))
                }
            }
            .launchIn(scope)

        // Each message emission replaces the unread count with the size of that list.
        pushNotificationRepository.messageFlow
            .onEach {
                sendEvent(NewMessagesLoaded(it))
            }
            .launchIn(scope)

        // The preference change stream is an RxJava 3 source converted with asFlow, and 0 is the
        // default passed for the CART_BADGE_COUNT key.
        localRepository
            .getPreferenceIntegerChange("CART_BADGE_COUNT", true, 0)
            .asFlow()
            .onEach { sendEvent(CartCountLoaded(it)) }
            .launchIn(scope)
    }

    private fun reduceIntent(action: PurchasesAction): YouPurchasesViewState {
        when(action) {
            is PurchasesAction.OnShowProductClicked -> {
                sendEventThen(PurchasesEvent.ShowProduct(action.productItem.bitrixId))
                return currentState
            }
            // A reload starts only when no items are shown, and isLoading is set at once so the
            // screen shows loading before the Loading event arrives.
            PurchasesAction.OnResumed -> {
                if(currentState.items.isEmpty()){
                    // reloadPurchases launches its own coroutine in scope, so this call returns
                    // right after scheduling it.
                    scope.launch { reloadPurchases() }
                    return currentState.copy(isLoading = true)
                }
                return currentState
            }
            is PurchasesAction.OnScrolled -> {
                val position = action.position
                // The pager decides from the visible position whether another page must be loaded.
                scope.launch { pager.onIndexVisible(position) }
                return currentState
            }
        }
    }

    private fun reloadPurchases() {
        scope.launch {
            // Order matters: Loading is reduced first, then reset clears the pager, then reporting
            // index 1 as visible drives the pager to load again from the start.
            sendEvent(Loading)
            pager.reset()
            pager.onIndexVisible(1)
        }
    }

    /**
     * Turns loader results into state. ProductsMapped clears the empty holder and
     * ProductsLoadedEmpty keeps the previous items; both clear isLoading.
     */
    private fun reduceAction(result: PurchasesLoadResult): YouPurchasesViewState {
        return when (result) {
            is ProductsLoadedEmpty -> {
                return currentState
                    .copy(
                        emptyHolder = result.emptyHolder,
                        isLoading = false
                    )
            }
            is ProductsMapped -> return currentState
                .copy(
                    items = result.products,
                    emptyHolder = null,
                    isLoading = false,
                    cartItems = result.cartItems
                )
            is Loading -> currentState.copy(isLoading = true)
            is FavoriteIdsLoaded -> currentState.copy(favoritesIds = result.favoritesIds)
            is NewMessagesLoaded -> currentState.copy(
                unreadMessagesCount = result.messages.size
            )
            is CartCountLoaded -> currentState.copy(cartCount = result.cartCount)
        }
    }

    /**
     * Only create() is declared, with no parameters, so the constructor dependencies have to come
     * from whatever implements this interface.
     */
    interface Factory {
        fun create(): YouPurchasesViewModel
    }

    companion object
}
