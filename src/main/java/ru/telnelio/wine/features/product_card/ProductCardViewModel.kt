/*
 * The init block starts one collector over nine flows and passes every value it emits to
 * dataEvents. mapEvent routes each incoming event by type to reduceData, reduceOutput, reduceEvent
 * or the buy button handler and returns the next state. The product flow stays silent until
 * loadProduct stores a result, and that result also starts the recommendation loads that feed
 * gravityStates. Dialogs, navigation and analytics leave through sendSingleEvent, while the state
 * changes only in the reducers.
 */
package ru.telnelio.wine.features.product_card

import app.api.ApiService
import app.booking.ExpressBookingRepository
import app.buybutton.QuantityEvent
import app.buybutton.handler
import app.buybutton.mapBuyButtonState
import app.cart.CartEffect
import app.cart.CartEvent
import app.catalog.model.ListItem
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.product2.ProductDetailedEntity
import app.product3.ProductRepository
import app.product4.ProductCardArguments
import app.product4.productItems
import app.product4.toGFHorizontalList
import app.push.PushNotificationRepository
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ContentState as DataEvent
import app.ui.base.ErrorState
import app.ui.base.ListState as OutputEvent
import app.ui.base.UiEvent as SingleEvent
import app.ui.base.ViewEvent
import app.ui.text.TextResource
import cart.remote.CartRepository
import fullscreen.gallery.FeatureFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Product card: loads the product named by the arguments and combines it with the cart, the
 * recommendation blocks, the initial data and the notifications into one state.
 */
class ProductCardViewModel(
    override var localRepository: AppPreferences,
    private val arguments: ProductCardArguments,
    val favoritesRepository: ProductRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    private val pushNotificationRepository: PushNotificationRepository,
    private val initialDataRepository: InitialDataRepository,
    val reviewsRepository: ApiService,
    private val expressBookingRepository: ExpressBookingRepository,
    val config: FeatureFlags,
    private val profileRepository: ProfileRepository,
    private val cartRepository: CartRepository,
) : BaseViewModel<ProductCardViewState>() {

    /**
     * Null until the first successful load; filterNotNull keeps null out of the combined stream.
     */
    private val product = MutableStateFlow<ProductDetailedEntity?>(null)
    /**
     * Three slots indexed like GRAVITY_SELECTORS. Because each starts as Hidden, it has a value
     * before its request ends.
     */
    private val gravityStates = List(3) { MutableStateFlow<GravityLoadingState>(GravityLoadingState.Hidden) }

    // Only the latest quantity change keeps running
    private var quantityJob: Job? = null

    val wineState: StateFlow<ProductCardViewState> get() = state

    private val dataEvents = ProcessDataEventReference(this)

    init {
        // The cart from cartRepository is copied into a new mutable list on each emission.
        CombinedFlowCollector(
            arrayOf<Flow<Any?>>(
                product.filterNotNull(),
                favoritesRepository.getCartFlow(),
                cartRepository.getCartFlow().map { it.toMutableList() },
                gravityStates[0],
                gravityStates[1],
                gravityStates[2],
                initialDataRepository.stateFlow,
                pushNotificationRepository.messageFlow,
                gravityFieldRepository.controlGroupFlow,
            ),
            this
        ).onEach(dataEvents::invoke).launchIn(scope)
        loadProduct()
    }

    /**
     * The screen starts as loading until an OnProductLoaded event sets isLoading from its own
     * flag.
     */
    override fun getDefaultState() = ProductCardViewState(isLoading = true)

    override fun mapError(event: ErrorState) = currentState

    /**
     * Any other event type leaves the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): ProductCardViewState = when (event) {
        is ProductCardDataEvent -> reduceData(event)
        is ProductCardOutputEvent -> reduceOutput(event)
        is ProductCardEvent -> reduceEvent(event)
        is QuantityEvent -> currentState.copy(
            buyButtonState = handler(
                event,
                favoritesRepository,
                gravityFieldRepository,
                ::sendSingleEvent,
                scope,
                { job ->
                    quantityJob?.cancel()
                    quantityJob = job
                },
                {}
            )
        )
        else -> currentState
    }

    /**
     * Pass-throughs to the base class: data events go to sendEvent, output events go to emitEvent,
     * and sendOutputEvent narrows the type to ProductCardOutputEvent.
     */
    fun processDataEvent(event: DataEvent) = sendEvent(event)

    fun processOutputEvent(event: OutputEvent) = emitEvent(event)

    fun sendOutputEvent(event: ProductCardOutputEvent) = processOutputEvent(event)

    fun sendSingleEvent(event: SingleEvent, actionAfter: () -> Unit = {}) = sendEventThen(event, actionAfter)

    /**
     * Takes the buy button's events: quantity changes go through the state, reserve and subscribe
     * open their screens.
     */
    fun dispatch(event: Any) {
        // Events of any other type are ignored, because this when has no else branch.
        when (event) {
            is QuantityEvent -> handleEvent(event)
            is CartEvent.OnReserveClicked -> sendSingleEvent(CartEffect.ShowReserve(event.bitrixId))
            is CartEvent.OnSubscribeClicked -> subscribe(event.bitrixId)
        }
    }

    private fun loadProduct() {
        scope.launch {
            // A null redirectFrom is sent as an empty string. On failure an error dialog shows the
            // message, or empty text if there is none, and product stays null.
            when (val result = favoritesRepository.loadProductDetails(arguments.id, arguments.redirectFrom.orEmpty(), false)) {
                is Result.Success -> {
                    // Order on success: the product is stored first. The favourite ids are sent
                    // before the recommendation loads start, whose items read
                    // currentState.favoritesIds. The analytics action goes last.
                    product.value = result.value
                    sendEvent(ProductCardDataEvent.OnFavoritesLoaded(profileRepository.getFavoriteProductIds()))
                    loadGravity(result.value.bitrixId)
                    sendSingleEvent(ProductCardAction.SendMindBoxAnalytics(result.value.bitrixId.toString()))
                }
                is Result.Failure -> sendSingleEvent(
                    ProductCardAction.ShowErrorDialog(TextResource.createSimple(result.error.message.orEmpty()), true)
                )
            }
        }
    }

    /** Fills the three recommendation blocks (same section, pairings), each from its own selector. */
    private fun loadGravity(bitrixId: Long) {
        // With the flag off, all three blocks stay Hidden.
        if (!config.isGravityEnabled()) return
        // One coroutine per selector, so the three requests run side by side and may finish in any
        // order; each writes only its own slot.
        GRAVITY_SELECTORS.forEachIndexed { index, selector ->
            scope.launch {
                // The last argument is PRODUCT_ plus the bitrixId, e.g. PRODUCT_123 for bitrixId
                // 123.
                val result = gravityFieldRepository.loadProducts(selector, null, "PRODUCT", "PRODUCT_$bitrixId")
                // Only the first choice is used. A failure, a null value or an empty choice list
                // all give Hidden. For example, index 1 with recs_simple_pairing fills the second
                // block.
                val item = (result as? Result.Success)?.value?.choices?.firstOrNull()
                    ?.toGFHorizontalList(selector, currentState.favoritesIds, false)
                gravityStates[index].value = item?.let { GravityLoadingState.Loaded(it) } ?: GravityLoadingState.Hidden
            }
        }
    }

    private fun subscribe(bitrixId: Long) {
        // Guests get the auth screen instead of the subscribe dialog.
        if (!localRepository.isLoggedIn()) {
            sendSingleEvent(ProductCardAction.ShowAuth())
            return
        }
        sendSingleEvent(ProductCardAction.ShowSubscribeDialog(bitrixId))
    }

    private fun reduceData(event: ProductCardDataEvent): ProductCardViewState = when (event) {
        is ProductCardDataEvent.OnProductLoaded -> {
            // Only CartSmall entries count toward cartCount and the buy button, e.g. quantities 2
            // and 3 give 5. productsInCard still gets the unfiltered list.
            val cart = event.cartItems.filterIsInstance<cart.remote.CartSmall>()
            // Items are rebuilt from the product and the three blocks on every snapshot, and
            // anything that is not a ListItem is dropped. isFavorite is read from the ids already
            // in state.
            currentState.copy(
                items = event.product.productItems(
                    localRepository.configStaticUrl, localRepository.groupCacheName, event.firstGravityState.item(),
                    event.secondGravityState.item(), event.thirdGravityState.item(),
                    event.initialData, null, false, event.initialData?.messages,
                ).filterIsInstance<ListItem>(),
                isLoading = event.isLoading,
                cardItem = event.product,
                toolbarState = ProductCardViewState.ToolbarState(event.product.name),
                buyButtonState = mapBuyButtonState(event.product, cart),
                productsInCard = event.cartItems,
                cartCount = cart.sumOf { it.quantity },
                unreadMessagesCount = event.unreadCount,
                article = event.product.article,
                initialDataEntity = event.initialData,
                isFavorite = event.product.bitrixId in currentState.favoritesIds,
            )
        }
        is ProductCardDataEvent.OnFavoritesLoaded -> currentState.copy(
            favoritesIds = event.ids,
            isFavorite = currentState.cardItem?.bitrixId?.let { it in event.ids } ?: false
        )
    }

    /**
     * The error dialog is sent for every failure kind. Only a favourite failure changes the state,
     * by restoring the flag the event carries.
     */
    private fun reduceOutput(event: ProductCardOutputEvent): ProductCardViewState {
        sendSingleEvent(ProductCardAction.ShowErrorDialog(TextResource.createSimple(errorText(event))))
        return when (event) {
            is ProductCardOutputEvent.FavoriteError -> currentState.copy(isFavorite = event.isFavorite)
            is ProductCardOutputEvent.LikeReviewError, is ProductCardOutputEvent.DislikeReviewError -> currentState
        }
    }

    /**
     * Falls back to an empty string when the throwable has no message.
     */
    private fun errorText(event: ProductCardOutputEvent): String = when (event) {
        is ProductCardOutputEvent.FavoriteError -> event.error.message
        is ProductCardOutputEvent.LikeReviewError -> event.error.message
        is ProductCardOutputEvent.DislikeReviewError -> event.error.message
    }.orEmpty()

    /**
     * Most branches only send a one-off action and return the state unchanged; the favourite
     * toggle is the only branch that returns a changed state.
     */
    private fun reduceEvent(event: ProductCardEvent): ProductCardViewState {
        val product = currentState.cardItem
        when (event) {
            ProductCardEvent.OnClosePopUpClicked -> sendSingleEvent(ProductCardAction.CloseScreen)
            // With no product loaded, the click falls through and changes nothing.
            ProductCardEvent.OnFavoriteClicked -> if (product != null) {
                if (!localRepository.isLoggedIn()) {
                    sendSingleEvent(ProductCardAction.ShowAuth())
                    return currentState
                }
                // The flag flips in state at once while the request runs in scope, e.g. false
                // shows as true before any answer arrives.
                val isFavorite = !currentState.isFavorite
                scope.launch { FavoriteToggleContinuation(isFavorite, this@ProductCardViewModel, product).invoke(this) }
                return currentState.copy(isFavorite = isFavorite)
            }
            // A missing url is shared as an empty string.
            ProductCardEvent.OnShareClicked -> product?.let {
                sendSingleEvent(ProductCardAction.ShareProduct(it.name, it.url.orEmpty()))
            }
            // Review screens are keyed by the argument id, so they work before the product loads.
            ProductCardEvent.OnShowAllReviewsClicked -> sendSingleEvent(ProductCardAction.ShowAllReviews(arguments.id))
            ProductCardEvent.OnStayReviewClicked -> sendSingleEvent(ProductCardAction.ShowAddReview(arguments.id))
            is ProductCardEvent.OnShowStoresForDeliveryClicked -> sendSingleEvent(ProductCardAction.ShowMapForSelectShop(event.bitrixId))
            ProductCardEvent.OnSubscribeDialogAfterAuthClicked -> subscribe(arguments.id)
            is ProductCardEvent.OnReviewLiked -> likeReview(event.review, true)
            is ProductCardEvent.OnReviewDisliked -> likeReview(event.review, false)
            is ProductCardEvent.OnStoreForReserveSelected -> scope.launch {
                // Switches to express order mode for the chosen store, passing the fixed text
                // "product page".
                expressBookingRepository.enableExpressOrderMode(event.storeId, event.storeName, "product page")
            }
            ProductCardEvent.OnScreenClicked -> sendSingleEvent(ProductCardAction.Vibrate(ProductCardAction.Vibrate.VibrationType.Tick))
            else -> Unit
        }
        return currentState
    }

    private fun likeReview(review: product.feedback.ProductFeedbackItem.ReviewItem, isLike: Boolean) {
        // Guests see the auth screen, and nothing is sent for the review.
        if (!localRepository.isLoggedIn()) {
            sendSingleEvent(ProductCardAction.ShowAuth())
            return
        }
        scope.launch { SimpleResponseContinuation(isLike, this@ProductCardViewModel, review, 1).invoke(this) }
    }

    /**
     * Hidden gives null, so productItems receives null for a block with nothing to show.
     */
    private fun GravityLoadingState.item() = (this as? GravityLoadingState.Loaded)?.item

    /**
     * Lets the caller supply the arguments at creation, since they differ per product.
     */
    interface Factory {
        fun create(arguments: ProductCardArguments): ProductCardViewModel
    }

    private companion object {
        /**
         * The order sets block positions: index 0 fills the first block, and so on.
         */
        val GRAVITY_SELECTORS = listOf("recs_same_section", "recs_simple_pairing", "recs_super_pairing")
    }
}
