/*
 * Drives the tasting event detail screen. Each profile emission restarts the favorites and cart
 * subscriptions and reloads the event named by args. Loaded data comes back as TastingDetailAction
 * through sendEvent, and reduceAction copies it into the view state. User taps arrive as
 * TastingDetailUiEvent, and cart controls arrive as CartEvent, which the shared reduce helper
 * handles. itemCache holds pending count changes, and they are applied again whenever the product
 * list or the cart changes, so quantities still in flight are not lost.
 */
package ru.telnelio.wine.features.coursesandtastings.tastingdetail

import cart.remote.CartRepository
import app.cart.CartEvent
import app.cart.applyPendingStateToAll
import app.cart.reduce
import app.catalog4.HorizontalProductItem
import app.catalog4.toProductItem
import app.home.PendingCountChange
import api.client.EventsRepository
import app.gravity.GravityFieldRepository
import app.hints.InitialDataRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.feed.delegates.toDetailedEvent
import app.result.Result
import app.local.AppPreferences
import app.product3.ProductRepository
import app.favorite.flow.ProfileRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import ru.telnelio.wine.utils.plugin.eventEventScreenAppear
import app.tasting.detail.TastingDetailArguments
import app.tasting.detail.TastingDetailViewState

class TastingDetailViewModel(
    private val eventsRepository: EventsRepository,
    private val productRepository: ProductRepository,
    private val args: TastingDetailArguments?,
    override var localRepository: AppPreferences,
    private val profileRepository: ProfileRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    private val initialDataRepository: InitialDataRepository,
    private val cartRepository: CartRepository
) : BaseViewModel<TastingDetailViewState>() {
    /**
     * Shared with reduce and applyPendingStateToAll, so both read and update the same
     * items keyed by id.
     */
    private val itemCache = mutableMapOf<Long, PendingCountChange>()
    /**
     * Kept so that subscribeToData can cancel the previous collectors. Without this, every profile
     * emission would add another collector that sends duplicate actions.
     */
    private var favoritesJob: Job? = null
    private var cartJob: Job? = null
    init {
        // Each profile emission resubscribes and reloads, so the favorites and cart state follow
        // the current profile.
        profileRepository.profile.onEach { subscribeToData() }.launchIn(scope)
    }

    override fun mapEvent(event: ViewEvent): TastingDetailViewState {
        return when (event) {
            is TastingDetailAction -> reduceAction(event)
            is TastingDetailUiEvent -> reduceUiEvent(event)
            is CartEvent -> {
                // Hands the current products, the cart contents and itemCache to the shared cart
                // reducer. Both its single and its data events are routed back through
                // sendEventThen.
                val updatedProducts = reduce(
                    event = event,
                    items = currentState.products,
                    pendingQuantityProducts = itemCache,
                    coroutineScope = scope,
                    productRepository = productRepository,
                    cartItems = currentState.productsInCard,
                    screenName = "TastingDetail",
                    gravityPageName = "OTHER",
                    singleEvent = ::sendEventThen,
                    dataEvent = ::sendEventThen,
                    localRepository = localRepository,
                    gravityFieldRepository = gravityFieldRepository,
                    gravityPageLocation = "OTHER",
                    simpleStatisticsScreenName = "event page",
                    favoritesIds = currentState.favoritesIds
                )
                // Only products is replaced here; productsInCard is left as it is.
                currentState.copy(products = updatedProducts)
            }
            else -> currentState
        }
    }

    override fun getDefaultState(): TastingDetailViewState = TastingDetailViewState()

    /**
     * Errors leave the state untouched.
     */
    override fun mapError(event: ErrorState): TastingDetailViewState {
        return currentState
    }

    private fun reduceAction(action: TastingDetailAction): TastingDetailViewState {
        return when (action) {
            is TastingDetailAction.OnListLoaded -> {
                // If wines is null, the list is empty. loadEvent builds OnListLoaded without
                // favoritesIds, so on that path the ids passed here are the default empty list.
                val wines = action.event.wines?.map { 
                    it.toProductItem(localRepository.configStaticUrl, action.favoritesIds,
                        null, initialDataRepository.stateFlow.value)
                } ?: emptyList()
                
                val eventApi = action.event
                val baseUrl = localRepository.configStaticUrl
                
                val detailedEvent = eventApi.toDetailedEvent(baseUrl)

                // Analytics fire on every OnListLoaded, so each reload of the event reports the
                // screen again.
                eventEventScreenAppear(detailedEvent.type, detailedEvent.name, detailedEvent.price, detailedEvent.itemId)

                // New product items start without cart or pending counts. Applying the current
                // cart and itemCache keeps the quantities the user already sees.
                val finalProducts = wines.applyPendingStateToAll(
                    cartProducts = currentState.productsInCard,
                    pendingProducts = itemCache,
                    isSearch = true,
                    favoritesIds = action.favoritesIds
                )

                currentState.copy(
                    event = detailedEvent,
                    products = finalProducts,
                    morePhotos = action.event.morePhotos?.map { localRepository.configStaticUrl + it } ?: emptyList(),
                    emptyError = action.error,
                    isLoading = false

                )
            }
            is TastingDetailAction.OnCartProductsLoaded -> {
                // Each cart emission reapplies cart and pending state to the products already
                // shown. It uses the favorite ids read at the time of that emission.
                val finalProducts = currentState.products.applyPendingStateToAll(
                    cartProducts = action.products,
                    pendingProducts = itemCache,
                    isSearch = true,
                    favoritesIds = action.favoritesIds
                )

                currentState.copy(
                    products = finalProducts,
                    productsInCard = action.products,
                    isLoading = false
                )
            }
            TastingDetailAction.OnLoaded -> currentState.copy(isLoading = false)
            TastingDetailAction.OnLoading -> currentState.copy(isLoading = true)
            is TastingDetailAction.OnFavoriteIdsLoaded -> currentState.copy(favoritesIds = action.favoritesIds)
        }
    }

    private fun reduceUiEvent(event: TastingDetailUiEvent): TastingDetailViewState {
        return when (event) {
            is TastingDetailUiEvent.OnTitleScrolled -> {
                // Scrolling is ignored until an event has loaded, so the toolbar stays as it is on
                // an empty screen.
                if (currentState.event == null) {
                    currentState
                } else currentState.copy(isToolbarTransparent = event.isVisible)
            }
            is TastingDetailUiEvent.OnProductClicked -> {
                // Opens the product by its bitrixId as a one-off event. The state itself does not
                // change.
                sendEventThen(TastingDetailSingleEvent.ShowProduct(event.item.bitrixId))
                currentState
            }
            TastingDetailUiEvent.OnEventSignUp -> {
                // Marks the loaded event as signed up. If no event has loaded yet, event stays
                // null.
                currentState.copy(event = currentState.event?.copy(isWrite = true))
            }
        }
    }

    private fun subscribeToData() {
        // Both jobs are cancelled before they are reassigned below, so only one collector of each
        // flow stays active.
        favoritesJob?.cancel()
        cartJob?.cancel()
        favoritesJob = profileRepository.favoriteProductIdsFlow
            .onEach { favoritesIds -> sendEvent(TastingDetailAction.OnFavoriteIdsLoaded(favoritesIds)) }
            .launchIn(scope)

        // When args is null, no event is requested, and the event stays absent.
        args?.let { loadEvent(it.id) }
        // distinctUntilChanged skips repeated equal cart lists, which avoids needless
        // reapplication of state.
        cartJob = cartRepository.getCartFlow()
            .distinctUntilChanged()
            .onEach {
                // Favorite ids are read fresh on each cart emission rather than taken from the
                // view state.
                val wishlistItems = profileRepository.getFavoriteProductIds()
                sendEvent(TastingDetailAction.OnCartProductsLoaded(it, wishlistItems))
            }
            .launchIn(scope)
    }

    private fun loadEvent(id: Long) {
        scope.launch {
            // A Success whose value or data is null sends no action. A Failure sends only
            // OnLoaded, which clears isLoading and puts no error into the state.
            when (val result = eventsRepository.getEventDetailed(id)) {
                is Result.Success -> {
                    result.value?.data?.let { event ->
                        sendEvent(TastingDetailAction.OnListLoaded(event))
                    }
                }
                is Result.Failure -> {
                    val error = result.error
                    sendEvent(TastingDetailAction.OnLoaded)
                }
            }
        }
    }

    /**
     * Creates the view model for the given arguments. The arguments may be null, and then no event
     * is loaded.
     */
    interface Factory {
        fun create(args: TastingDetailArguments?): TastingDetailViewModel
    }
}
