/*
 * Drives the event detail screen. Each emission of the profile flow reloads the event by the
 * argument id and restarts the cart and favorites collectors. Their results come back as data
 * events, and mapEvent reduces them into EventDetailViewState. Cart actions go to the shared cart
 * reducer. productCache is shared between that reducer and every product-list merge, so quantity
 * changes that are still pending survive reloads. Cart and event results may arrive in either
 * order: whichever comes second merges against the state the other left behind.
 */
package ru.telnelio.wine.features.events.detail

import api.client.EventsRepository
import app.basket.ui.toStore
import app.cart.CartEvent
import app.cart.reduce
import app.cart.applyPendingStateToAll
import app.home.PendingCountChange
import app.catalog4.toProductItem
import app.favorite.flow.ProfileRepository
import app.feed.delegates.toDetailedEvent
import app.gravity.GravityFieldRepository
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.product3.ProductRepository
import app.result.Result
import cart.remote.CartRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import eventdetail.EventDetailArguments
import eventdetail.EventDetailViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.base.BaseViewModel
import app.ui.base.ContentState as DataEvent
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import ru.telnelio.wine.utils.plugin.eventEventScreenAppear

class EventDetailViewModel @AssistedInject constructor(
    private val eventsRepository: EventsRepository,
    private val productRepository: ProductRepository,
    @Assisted private val args: EventDetailArguments?,
    override var localRepository: AppPreferences,
    private val profileRepository: ProfileRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    private val initialDataRepository: InitialDataRepository,
    private val cartRepository: CartRepository,
) :
    BaseViewModel<EventDetailViewState>() {

    /**
     * Pending quantity changes keyed by Long id. The same map is passed to reduce as
     * pendingQuantityProducts and to applyPendingStateToAll as pendingProducts, so a freshly built
     * product list keeps counts that are still in flight.
     */
    private val productCache = mutableMapOf<Long, PendingCountChange>()

    /**
     * Kept so that loadData can cancel the previous collector. Without this, every profile
     * emission would add another collector, and each cart change would be reduced several times.
     */
    private var cartJob: Job? = null
    private var favoritesJob: Job? = null

    /**
     * Profile changes are the only trigger for loading in this class. Every emission repeats the
     * full load, including the event request.
     */
    init {
        profileRepository.profile
            .onEach { loadData() }
            .launchIn(scope)
    }

    override fun getDefaultState(): EventDetailViewState {
        return EventDetailViewState()
    }

    /**
     * Error states leave the screen state exactly as it is.
     */
    override fun mapError(event: ErrorState): EventDetailViewState {
        return currentState
    }

    /**
     * Routes by event type. Any other ViewEvent returns the current state unchanged.
     */
    override fun mapEvent(event: ViewEvent): EventDetailViewState {
        return when (event) {
            is EventDetailDataEvent -> reduceDataEvent(event)
            is EventDetailUiEvent -> reduceUiEvent(event)
            is CartEvent -> {
                // The shared cart reducer reads the shown products, cart items, favorites and
                // pending cache, and returns a new product list. Its single and data events are
                // routed back through sendEventThen. Only products is replaced in the state here.
                val list = reduce(
                    event = event,
                    items = currentState.products,
                    pendingQuantityProducts = productCache,
                    coroutineScope = scope,
                    productRepository = productRepository,
                    cartItems = currentState.productsInCard,
                    screenName = "TastingDetail",
                    gravityPageName = "OTHER",
                    singleEvent = { sendEventThen(it) },
                    dataEvent = { sendEventThen(it) },
                    localRepository = localRepository,
                    gravityFieldRepository = gravityFieldRepository,
                    gravityPageLocation = "OTHER",
                    simpleStatisticsScreenName = "event page",
                    favoritesIds = currentState.favoritesIds
                )
                currentState.copy(products = list)
            }

            else -> currentState
        }
    }

    private fun reduceDataEvent(event: EventDetailDataEvent): EventDetailViewState {
        return when (event) {
            is EventDetailDataEvent.OnCartProductsLoaded -> {
                // Re-applies the new cart quantities and pending changes onto the products already
                // shown. It stores the cart list so that a later OnListLoaded can merge against
                // it.
                val products = currentState.products.applyPendingStateToAll(
                    cartProducts = event.products,
                    pendingProducts = productCache, isSearch = true,
                    favoritesIds = event.favoritesIds
                )
                currentState.copy(products = products, productsInCard = event.products, isLoading = false)
            }

            is EventDetailDataEvent.OnFavoriteIdsLoaded -> {
                currentState.copy(
                    favoritesIds = event.favoritesIds
                )
            }

            is EventDetailDataEvent.OnListLoaded -> {
                // If wines is null, the product list is empty. Each wine is built with the static
                // host, the event's favorite ids and the current initial-data value.
                val products = event.event.wines?.map {
                    it.toProductItem(
                        localRepository.configStaticUrl,
                        event.favoritesIds,
                        null,
                        initialDataRepository.stateFlow.value)
                }
                    ?: emptyList()
                val host = localRepository.configStaticUrl
                val detailedEvent = event.event.toDetailedEvent(host)
                val point = event.event.point?.toStore(localRepository.configStaticUrl)
                // Analytics fire on every OnListLoaded, so each profile-triggered reload reports
                // the screen again.
                eventEventScreenAppear(
                    detailedEvent.type,
                    detailedEvent.name,
                    detailedEvent.price,
                    detailedEvent.itemId
                )
                // Merges against productsInCard, so cart quantities already received before the
                // details arrived still appear on the new list.
                val mergedProducts = products.applyPendingStateToAll(
                    cartProducts = currentState.productsInCard,
                    pendingProducts = productCache, isSearch = true,
                    favoritesIds = event.favoritesIds
                )
                currentState.copy(
                    event = detailedEvent,
                    products = mergedProducts,
                    morePhotos = event.event.morePhotos?.map { "${localRepository.configStaticUrl}$it" }
                        ?: emptyList(),
                    point = point,
                    emptyError = event.error,
                    isLoading = false
                )
            }


            EventDetailDataEvent.OnLoaded -> currentState.copy(isLoading = false)
            EventDetailDataEvent.OnLoading -> currentState.copy(isLoading = true)
        }
    }

    private fun reduceUiEvent(event: EventDetailUiEvent): EventDetailViewState {
        return when (event) {
            is EventDetailUiEvent.OnProductClicked -> {
                // Emits a one-shot navigation using the item's bitrixId. The state itself does not
                // change.
                sendEventThen(EventDetailSingleEvent.ShowProduct(event.item.bitrixId))
                currentState
            }

            EventDetailUiEvent.OnWriteSuccess -> {
                // If no event is loaded yet, event stays null and the flag is dropped.
                currentState.copy(event = currentState.event?.copy(isWrite = true))
            }
        }
    }

    private fun loadData() {
        // With null args, no event is requested, but the cart and favorites are still collected.
        args?.let { loadEvent(it.id) }

        cartJob?.cancel()
        // distinctUntilChanged skips cart lists equal to the previous one. Each emission that
        // passes reads the favorite ids fresh before sending.
        cartJob = cartRepository.getCartFlow().distinctUntilChanged().onEach {
            val favoritesIds = profileRepository.getFavoriteProductIds()

            sendEvent(
                EventDetailDataEvent.OnCartProductsLoaded(
                    it,
                    favoritesIds
                )
            )
        }.launchIn(scope)

        favoritesJob?.cancel()
        // Only the favorite ids in state are replaced here. The product items keep the favorite
        // flags they were built with until the next list or cart merge.
        favoritesJob = profileRepository.favoriteProductIdsFlow.onEach {
            sendEvent(EventDetailDataEvent.OnFavoriteIdsLoaded(it))
        }.launchIn(scope)
    }

    private fun loadEvent(id: Long) {
        scope.launch {
            // A success with null data leaves the state untouched, so isLoading is not reset here.
            when (val result = eventsRepository.getEventDetailed(id)) {
                is Result.Failure -> {
                    // A failed load only ends the loading state
                    sendEvent(EventDetailDataEvent.OnLoaded)
                }

                is Result.Success -> {
                    // A missing payload ends the coroutine without sending anything.
                    val event = result.value?.data ?: return@launch
                    val favoritesIds = profileRepository.getFavoriteProductIds()

                    sendEvent(
                        EventDetailDataEvent.OnListLoaded(
                            event = event,
                            favoritesIds = favoritesIds
                        )
                    )
                }
            }
        }
    }

    /**
     * Hands the argument to the constructor's nullable args. Through this factory, args is never
     * null.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            args: EventDetailArguments,
        ): EventDetailViewModel
    }
}
