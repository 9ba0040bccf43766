/*
 * Drives the favourites screen. A paged loader fetches the signed-in user's favourite products,
 * and a combined flow merges those pages with the cart, sign-in state, favourite ids, server
 * messages and initial data into list items. A recommendation block is loaded separately and
 * appended below those items. Every result goes back through sendEvent, and mapEvent routes
 * GravityEvent, FavoritesEvent and CartEvent to reducers that return a copied FavoritesViewState.
 * The isGravityFieldLoading, isGravityFieldLoaded and isGravityEnabled flags guard the
 * recommendation block, and OnResume clears them for signed-in users so each return to the screen
 * can load it again.
 */
package app.favorites

import androidx.lifecycle.viewModelScope
import app.cart.CartEvent
import app.cart.reduce
import app.cart.applyPendingState
import app.cart.applyPendingStateToAll
import app.catalog.model.ListItem
import app.catalog.normalizeDividers
import app.catalog.toProductItem
import app.catalog.toSortItem
import app.result.Result
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import welnevel.GFItem
import app.home.CarouselProduct
import app.home.HomeLoadingError
import app.home.PendingCountChange
import app.home.toProductTabs
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.logging.Logger
import app.product3.ProductRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.PageLoader
import app.ui.base.PaginationResult
import app.ui.base.ViewEvent
import app.user.InitialDataEntity
import cart.remote.CartRepository
import cart.remote.CartSmall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.telnelio.wine.service.api.requests.gravityfield.PageRequest
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi
import ru.telnelio.wine.utils.plugin.eventFavoritesScreenAppear
import ru.telnelio.wine.utils.plugin.eventNameSortSet
import ui.favorites.FavoriteAuthItem
import ui.favorites.FavoriteEmptyItem
import ui.favorites.FavoriteTitleItem

/**
 * localRepository overrides the BaseViewModel property; here it supplies the static URL for
 * product mapping, the gfConfigEnabled flag and the context that request JSON is built from.
 */
class FavoritesViewModel(
    val profileRepository: ProfileRepository,
    override var localRepository: AppPreferences,
    private val productRepository: ProductRepository,
    val gravityFieldRepository: GravityFieldRepository,
    private val initialDataRepository: InitialDataRepository,
    private val cartRepository: CartRepository,
) : BaseViewModel<FavoritesViewState>() {

    /**
     * The cache is shared by every applyPendingState call and by reduce, so cart state
     * is consistent across favourites and recommendations.
     */
    private val productCache = mutableMapOf<Long, PendingCountChange>()

    /**
     * Overwritten by every successful page load with that page's newMessages, so a page without
     * messages resets it to null.
     */
    private val growingDiscountMessage = MutableStateFlow<String?>(null)
    /**
     * Holds the text of the FavoriteEmptyItem placeholder built in favoritesFlow; it is updated
     * whenever a page response arrives.
     */
    private val emptyTitleMessage = MutableStateFlow<String?>(null)

    /**
     * Lets a host expose this view model by implementing a single property.
     */
    interface ViewModelProvider {
        val viewModel: FavoritesViewModel
    }

    /**
     * Requests favourites page by page using the current selectedSortingTitle. Signed-out users,
     * null responses and failures all yield an empty page with zero total pages.
     */
    private val pagingState = PageLoader(
        load = { page ->
            if (!profileRepository.isUserAuthorized()) {
                // No request is made without authorization, so a signed-out user never reaches the
                // repository call.
                PaginationResult(emptyList(), 0)
            } else {
                when (
                    val result = profileRepository.loadFavoriteProducts(
                        page,
                        currentState.selectedSortingTitle
                    )
                ) {
                    is Result.Success -> {
                        val response = result.value ?: return@PageLoader PaginationResult(emptyList(), 0)
                        val message = response.data.newMessages
                        // Each page replaces both messages, so the latest page wins, even when its
                        // value is null.
                        growingDiscountMessage.value = message?.snackbarGrowingDiscount
                        emptyTitleMessage.value = message?.simFavoritesEmptyTitle
                        // The count is the size of favoriteItems in this page's response. The
                        // reducer records only the first report after a resume, because it checks
                        // isStatsSentAfterResume.
                        sendEvent(GravityEvent.SendFavoriteStats(response.data.favoriteItems.size))
                        // Every page refreshes the sort options from the server's listSort.
                        sendEvent(GravityEvent.OnSortingLoaded(response.data.listSort))
                        // The pager keeps the raw products; favoritesFlow reads them back as
                        // List<ProductApi> and maps them with the current cart.
                        PaginationResult(
                            items = response.data.products as List<ListItem>,
                            totalPageCount = response.data.totalPages
                        )
                    }

                    is Result.Failure -> {
                        // The failure is logged and the pager gets an empty page, so the UI falls
                        // back to the empty placeholder instead of an error state.
                        Logger.logError(result.error, "")
                        PaginationResult(emptyList(), 0)
                    }
                }
            }
        },
        allPagesLoaded = {
            if (profileRepository.isUserAuthorized()) {
                // Once the last page is in, recommendations are requested without clearing the
                // list, so they are appended under the favourites.
                sendEvent(GravityEvent.LoadGravity(isNeedClearOtherItems = false))
            }
        }
    )

    /**
     * Lazy so that the combine is built only when init subscribes to it. combine waits until all
     * eight sources have emitted once, then recomputes on any change; the two MutableStateFlows
     * emit at once, so they never hold it back.
     */
    val favoritesFlow by lazy {
        combine(
            pagingState.items.distinctUntilChanged(),
            pagingState.isLoadingFlow.distinctUntilChanged(),
            productRepository.getCartFlow().distinctUntilChanged(),
            profileRepository.hasTokenFlow.distinctUntilChanged(),
            profileRepository.favoriteProductIdsFlow.distinctUntilChanged(),
            growingDiscountMessage,
            emptyTitleMessage,
            initialDataRepository.stateFlow
        ) { values ->
            withContext(Dispatchers.Default) {
                // The indexes follow the order of the sources passed to combine, so adding or
                // reordering a source means shifting every index here. Each failed cast falls back
                // to an empty list, false or null.
                val items = values[0] as? List<ProductApi> ?: emptyList()
                val isLoading = values[1] as? Boolean == true
                val cartProducts = values[2] as? List<CartSmall> ?: emptyList()
                val isAuthorized = values[3] as? Boolean == true
                val favoritesIds = values[4] as? List<Long> ?: emptyList()
                val growingDiscountMessageValue = values[5] as? String
                val emptyTitleMessageValue = values[6] as? String
                val initialData = values[7] as? InitialDataEntity

                // Signed-out users get a single FavoriteAuthItem and the sort options are cleared;
                // the cart is still passed along so the reducer can record it.
                if (!isAuthorized) {
                    sendEvent(GravityEvent.OnSortingLoaded(emptyList()))
                    return@withContext GravityEvent.OnItemsLoaded(
                        mappedProducts = listOf(FavoriteAuthItem("")),
                        loading = isLoading,
                        cartProducts = cartProducts
                    )
                }

                // The placeholder is added only when loading has finished, and it is dropped again
                // below if any product survives the filter.
                val productResult = mutableListOf<ListItem>()
                if (!isLoading) {
                    productResult += FavoriteEmptyItem(emptyTitleMessageValue.orEmpty())
                }
                // Example: three loaded products, two of whose ids are still in favoritesIds,
                // yield two mapped items and no placeholder. If none match and loading is done,
                // only the placeholder remains. If none match while loading, the list is empty.
                if (items.isNotEmpty()) {
                    // Filtering by the live id list hides a product as soon as it is unfavourited,
                    // without reloading the pages.
                    items
                        .filter { product ->
                            favoritesIds.contains(product.bitrixId)
                        }
                        .map { product ->
                            product
                                .toProductItem(
                                    staticUrl = localRepository.configStaticUrl,
                                    favorites = favoritesIds,
                                    listTitle = "Favorites",
                                    listProgramTitle = null,
                                    initialData = initialData
                                )
                                .applyPendingState(cartProducts, productCache, favoritesIds = favoritesIds)
                        }
                        .let { mapped ->
                            if (mapped.isNotEmpty()) {
                                productResult.clear()
                                productResult += mapped
                            }
                        }
                }
                // When the empty placeholder is shown, the sort options are cleared as well.
                if (productResult.any { it is FavoriteEmptyItem }) {
                    sendEvent(GravityEvent.OnSortingLoaded(emptyList()))
                }

                GravityEvent.OnItemsLoaded(
                    mappedProducts = productResult,
                    loading = isLoading,
                    cartProducts = cartProducts
                )
            }
        }
    }

    /**
     * Four subscriptions in the view model's scope feed the reducer: favourite ids, cart changes,
     * the mapped favourites and the recommendations control group. Subscribing to favoritesFlow
     * here is what first creates it.
     */
    init {
        // Keeps favoritesIds in state current; the reducers pass it to applyPendingStateToAll and
        // toProductTabs.
        profileRepository.favoriteProductIdsFlow
            .onEach { ids ->
                sendEvent(GravityEvent.OnFavoritesIdsLoaded(ids))
            }
            .launchIn(scope)
        // Each distinct cart emission re-applies cart state to every item already in the list,
        // recommendations included.
        cartRepository.getCartFlow()
            .distinctUntilChanged()
            .onEach { items ->
                sendEvent(GravityEvent.OnCartProductsLoaded(items))
            }
            .launchIn(scope)
        favoritesFlow
            .onEach { emission ->
                sendEvent(emission)
            }
            .launchIn(scope)
        // The block is enabled only when the flow emits false and gfConfigEnabled is set. For
        // example, false with the flag on enables it, while true disables it whatever the flag,
        // and disabling strips the block from the list.
        gravityFieldRepository.controlGroupFlow
            .onEach { isEnabled ->
                if (!isEnabled && localRepository.gfConfigEnabled) {
                    sendEvent(GravityEvent.OnGravityFieldEnabled)
                } else {
                    sendEvent(GravityEvent.OnGravityFieldDisabled)
                }
            }
            .launchIn(scope)
    }

    override fun getDefaultState() = FavoritesViewState()

    /**
     * Delegates to onViewStateChanged, which calls the base implementation first.
     */
    override fun onStateChanged(newState: FavoritesViewState, event: ViewEvent) {
        onViewStateChanged(newState, event)
    }

    /**
     * Runs after the reducer has stored the new state. Sending LoadFavorites here rather than from
     * reduceEvent means the reset pager requests pages only once the applied sorting is in place.
     */
    protected open fun onViewStateChanged(newViewState: FavoritesViewState, event: ViewEvent) {
        super.onStateChanged(newViewState, event)
        when (event) {
            is FavoritesEvent.OnSortingApplied -> {
                val sortingName = newViewState.selectedSortingTitle
                if (sortingName != null) {
                    // The sort name is recorded only when one is selected; the reload happens
                    // either way.
                    eventNameSortSet(sortingName)
                }
                sendEvent(GravityEvent.LoadFavorites)
            }

            else -> {}
        }
    }

    /**
     * Handles screen input. Reducers that only trigger work return currentState unchanged.
     */
    private fun reduceEvent(event: FavoritesEvent): FavoritesViewState {
        return when (event) {
            is FavoritesEvent.OnScrolled ->
                run {
                    // The pager decides in its own coroutine whether the visible position needs
                    // another page.
                    scope.launch {
                        pagingState.onIndexVisible(event.position)
                    }
                    currentState
                }

            // A page-view request is posted on every resume, whether or not the user is signed in.
            FavoritesEvent.OnResume -> {
                scope.launch {
                    gravityFieldRepository.postRequest(
                        PageRequest("OTHER", null, "Favorites").createJson(localRepository) as Map<String, Any>
                    )
                }
                if (profileRepository.isUserAuthorized()) {
                    sendEvent(GravityEvent.LoadFavorites)
                    // Signed-in users get a full reset: the list is cleared, and the
                    // recommendation and stats flags are reset so both are sent again for this
                    // visit.
                    currentState.copy(
                        items = listOf(),
                        isLoading = true,
                        isGravityFieldLoading = false,
                        isGravityFieldLoaded = false,
                        isGravityScrollSent = false,
                        isStatsSentAfterResume = false
                    )
                } else {
                    // Signed-out users report a favourites count of zero.
                    sendEvent(GravityEvent.SendFavoriteStats(0))
                    // An already loaded block is kept as it is, so resuming while signed out does
                    // not reload recommendations.
                    if (currentState.isGravityFieldLoaded) {
                        currentState
                    } else {
                        // isNeedClearOtherItems is true here, so the LoadGravity reducer empties
                        // the list while the block loads.
                        sendEvent(GravityEvent.LoadGravity(isNeedClearOtherItems = true))

                        currentState.copy(
                            items = listOf(FavoriteAuthItem("")),
                            isGravityFieldLoading = false,
                            isGravityFieldLoaded = false,
                            isGravityScrollSent = false,
                            isStatsSentAfterResume = false
                        )
                    }
                }
            }

            is FavoritesEvent.OnItemScrolledDown -> {
                // Finds the first visible position whose item is a GFItem and reports its
                // decisionId. For example, with visible positions [4, 5, 6] and items[5] a GFItem,
                // items[5].decisionId is sent; with no GFItem visible, or nothing visible,
                // NotHaveGravityOnScreen is sent instead.
                val visibleItems = event.visiblePositions
                if (visibleItems.any()) {
                    val gravityItemIsVisible = visibleItems
                        .any { index ->
                            currentState.items.getOrNull(index) is GFItem
                        }
                    if (gravityItemIsVisible) {
                        val gravityItemPosition = visibleItems
                            .firstNotNullOfOrNull { index ->
                                val item = currentState.items.getOrNull(index)
                                if (item is GFItem) index else null
                            }
                        if (gravityItemPosition != null) {
                            val gravityItem = currentState.items.getOrNull(gravityItemPosition)
                            if (gravityItem is GFItem) {
                                sendEvent(
                                    GravityEvent.HaveGravityOnScreen(
                                        decisionId = gravityItem.decisionId
                                    )
                                )
                            }
                        }
                    } else {
                        sendEvent(GravityEvent.NotHaveGravityOnScreen)
                    }
                } else {
                    sendEvent(GravityEvent.NotHaveGravityOnScreen)
                }
                currentState
            }

            is FavoritesEvent.OnSortingApplied -> {
                // Only stores the sorting; the reload follows in onViewStateChanged.
                currentState.copy(sorting = event.sorting)
            }
        }
    }

    /**
     * Handles results and internal commands, most of which arrive from coroutines and flows
     * through sendEvent.
     */
    private fun reduceViewAction(action: GravityEvent): FavoritesViewState {
        return when (action) {
            GravityEvent.LoadFavorites -> {
                scope.launch {
                    // Reset must come before the index request so that page 1 is fetched again
                    // instead of being treated as already loaded.
                    pagingState.reset()
                    pagingState.onIndexVisible(1)
                }
                currentState.copy(isLoading = true, items = emptyList())
            }

            GravityEvent.OnLoading -> {
                currentState.copy(isLoading = true)
            }

            GravityEvent.OnLoaded -> {
                currentState.copy(isLoading = false)
            }

            is GravityEvent.OnItemsLoaded -> {
                // A loaded recommendation block is re-applied with the new cart and appended after
                // the favourites, so a favourites emission never drops it.
                val items = if (currentState.isGravityFieldLoaded) {
                    currentState
                        .gravityFieldItems
                        .applyPendingStateToAll(
                            action.cartProducts, productCache,
                            favoritesIds = currentState.favoritesIds
                        )
                } else {
                    emptyList()
                }
                currentState.copy(
                    isLoading = action.loading,
                    items = (action.mappedProducts as List<ListItem>).normalizeDividers() + items,
                    productInCart = action.cartProducts
                )
            }

            // Removes the block's header and its GFItem entries, leaving the favourites in place.
            GravityEvent.OnGravityFieldDisabled -> {
                val items = currentState.items
                    .filter { item -> item !is FavoriteTitleItem && item !is GFItem }
                currentState.copy(isGravityEnabled = false, items = items)
            }

            GravityEvent.OnGravityFieldEnabled -> {
                currentState.copy(isGravityEnabled = true)
            }

            // Clearing the flag allows the next HaveGravityOnScreen to send another engagement.
            GravityEvent.NotHaveGravityOnScreen -> {
                currentState.copy(isGravityScrollSent = false)
            }

            is GravityEvent.HaveGravityOnScreen -> {
                // One engagement is sent for each time the block comes into view. The flag is set
                // at once, before the request finishes, so repeated scroll events are ignored.
                if (currentState.isGravityScrollSent) {
                    currentState
                } else {
                    scope.launch {
                        val result = ru.telnelio.wine.service.api.requests.gravityfield.EngagementRequest(
                            "OTHER",
                            action.decisionId,
                            "WRIMP",
                            "Favorites",
                        ).createJson(localRepository)
                            .let { gravityFieldRepository.sendEngagement(it as Map<String, Any>) }
                        // A failed engagement is only logged as a warning; state is not rolled
                        // back.
                        if (result is Result.Failure) {
                            Logger.logWarnThrowable(result.error)
                        }
                    }
                    currentState.copy(isGravityScrollSent = true)
                }
            }

            is GravityEvent.SendFavoriteStats -> {
                // The screen-appear event fires at most once between resumes.
                if (currentState.isStatsSentAfterResume) {
                    currentState
                } else {
                    eventFavoritesScreenAppear(action.fullCount)
                    currentState.copy(isStatsSentAfterResume = true)
                }
            }

            is GravityEvent.LoadGravity -> {
                // Skipped while a load is running, after the block is loaded, or while the block
                // is disabled, so duplicate triggers from resume and from the pager are ignored.
                if (currentState.isGravityFieldLoading
                    || currentState.isGravityFieldLoaded
                    || !currentState.isGravityEnabled
                ) {
                    currentState
                } else {
                    scope.launch {
                        when (
                            val result = gravityFieldRepository.loadProducts(
                                "recs_favourites",
                                null,
                                "OTHER",
                                "Favorites"
                            )
                        ) {
                            is Result.Success -> {
                                val response = result.value
                                // Only the first choice is used; a missing or empty choices list
                                // is reported through onError, just like a failed request.
                                if (!response.choices.isNullOrEmpty()) {
                                    sendEvent(
                                        GravityEvent.OnGravityFieldProductsLoaded(response.choices[0])
                                    )
                                } else {
                                    onError(
                                        FavoritesErrorEvent.OnGravityFieldProductsLoadingError(
                                            Exception("No data")
                                        )
                                    )
                                }
                            }

                            is Result.Failure -> {
                                Logger.logError(result.error, "")
                                onError(
                                    FavoritesErrorEvent.OnGravityFieldProductsLoadingError(Exception("No data"))
                                )
                            }
                        }
                    }
                    // The signed-out path clears the list; the pager path keeps the favourites
                    // already shown.
                    if (action.isNeedClearOtherItems) {
                        currentState.copy(
                            isLoading = true,
                            isGravityFieldLoading = true,
                            items = listOf()
                        )
                    } else {
                        currentState.copy(
                            isLoading = true,
                            isGravityFieldLoading = true
                        )
                    }
                }
            }

            is GravityEvent.OnCartProductsLoaded -> {
                // Applies cart state to the whole list through the shared productCache and stores
                // the cart for later mapping.
                val mappedProducts = currentState.items
                    .applyPendingStateToAll(
                        action.items, productCache,
                        favoritesIds = currentState.favoritesIds
                    )
                currentState.copy(
                    isLoading = false,
                    items = mappedProducts,
                    productInCart = action.items
                )
            }

            is GravityEvent.OnFavoritesIdsLoaded -> {
                // Only stores the ids; favoritesFlow reacts to the same source on its own.
                currentState.copy(favoritesIds = action.ids)
            }

            is GravityEvent.OnGravityFieldProductsLoaded -> {
                // Builds the block from the first variation, with a FavoriteTitleItem header and
                // the decisionId. If there is no variation, newItems is null, the block is empty
                // and isGravityFieldLoaded still becomes true.
                var favoritesResult = currentState.items
                val newItems: List<ListItem>? = action.items.variations
                    ?.getOrNull(0)
                    ?.toProductTabs(
                        selector = "recs_favourites",
                        favoritesIds = currentState.favoritesIds,
                        header = FavoriteTitleItem(
                            action.items.variations?.getOrNull(0)?.payload?.data?.custom?.title.orEmpty()
                        ),
                        decisionId = action.items.decisionId.orEmpty()
                    )
                    ?.applyPendingStateToAll(
                        currentState.productInCart, productCache,
                        favoritesIds = currentState.favoritesIds
                    )
                // Any earlier block is removed before the new one is appended, so a repeated load
                // never duplicates it.
                favoritesResult = favoritesResult
                    .filter { item -> item !is FavoriteTitleItem && item !is GFItem }
                favoritesResult = buildList {
                    addAll(favoritesResult)
                    addAll(newItems.orEmpty())
                }
                // gravityFieldItems keeps the block so that OnItemsLoaded can re-append it after
                // each favourites emission.
                currentState.copy(
                    isLoading = false,
                    isGravityFieldLoading = false,
                    items = favoritesResult,
                    isGravityFieldLoaded = true,
                    gravityFieldItems = newItems.orEmpty()
                )
            }

            is GravityEvent.OnSortingLoaded -> {
                // Each option is mapped with the current sorting and the first option's code. An
                // empty listSort clears the options.
                val listSort = action.listSort.map {
                    it.toSortItem(
                        currentState.sorting,
                        action.listSort.firstOrNull()?.code
                    )
                }
                currentState.copy(
                    sorting = listSort
                )
            }
        }
    }

    /**
     * A recommendations error clears only isGravityFieldLoading and leaves isGravityFieldLoaded
     * false, so a later LoadGravity passes the guard and tries again. Any other error ends the
     * general loading indicator.
     */
    override fun mapError(event: ErrorState): FavoritesViewState {
        return when (event) {
            is FavoritesErrorEvent.OnGravityFieldProductsLoadingError -> {
                currentState.copy(
                    isGravityFieldLoading = false
                )
            }

            else -> {
                currentState.copy(
                    isLoading = false,
                )
            }
        }
    }

    /**
     * Unknown event types leave the state untouched.
     */
    override fun mapEvent(event: ViewEvent): FavoritesViewState {
        return when (event) {
            is GravityEvent -> {
                reduceViewAction(event)
            }

            is FavoritesEvent -> {
                reduceEvent(event)
            }

            is CartEvent -> {
                // Cart and favourite actions go to the shared reduce with the current items, cache
                // and cart; its returned list replaces the items.
                val result = reduce(
                    event,
                    currentState.items,
                    productCache,
                    scope,
                    productRepository,
                    currentState.productInCart,
                    "Favorites",
                    "OTHER",
                    ::sendEventThen,
                    ::sendEventThen,
                    localRepository,
                    gravityFieldRepository,
                    "Favorites",
                    simpleStatisticsScreenName = "favorites page",
                    onFavoritesChanged = ::onFavoriteEvent,
                    favoritesIds = currentState.favoritesIds
                )
                currentState.copy(
                    items = result
                )
            }

            else -> {
                currentState
            }
        }
    }

    /**
     * A product favourited from the recommendation block is not among the loaded pages, so the
     * favourites are reloaded from page 1. Favouriting a product already on the list needs no
     * reload, because favoritesFlow filters by the live ids.
     */
    private fun onFavoriteEvent(favoriteEvent: CartEvent.OnFavoriteClicked) {

        if (favoriteEvent.item.productSource is CarouselProduct.ProductSource.GravitySource) {
            viewModelScope.launch {
                pagingState.reset()
                pagingState.onIndexVisible(1)
            }
        }
    }

    companion object
}
