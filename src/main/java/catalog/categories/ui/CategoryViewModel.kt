/*
 * Loads either the top-level category groups or one category's subcategories, then posts a page
 * request; for the root list only, it also fetches recommended products. mapEvent sends
 * CategoriesAction to reduceAction, scroll events to reduceSelectionEvent and CartEvent to the
 * shared reduce helper, and each one returns a new state copy. Cart and favorite-id flows keep
 * productsInCard and favoritesIds current. Recommendation building and cart reduction both read
 * those two fields. productCache carries pending quantity changes across these reductions.
 */
package catalog.categories.ui

import app.cart.CartEvent
import app.cart.reduce
import app.cart.applyPendingStateToAll
import app.catalog.model.ListItem
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.home.PendingCountChange
import app.home.toProductTabs
import app.local.AppPreferences
import app.logging.Logger
import app.product3.ProductRepository
import welnevel.GFItem
import app.ui.items.ListHeaderItem
import category.CategoryRootItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import wine.category.CategoryRepository
import ru.telnelio.wine.service.api.requests.gravityfield.EngagementRequest
import ru.telnelio.wine.service.api.requests.gravityfield.PageRequest

/**
 * Built through Factory so the screen arguments are supplied at creation while the repositories
 * come from injection.
 */
class CategoryViewModel @AssistedInject constructor(
    override var localRepository: AppPreferences,
    private val categoryRepository: CategoryRepository,
    private val productRepository: ProductRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    @Assisted private val arguments: CategoriesScreenArguments,
    private val profileRepository: ProfileRepository
) : BaseViewModel<CategoriesViewState>() {


    companion object

    @AssistedFactory
    interface Factory {
        fun create(arguments: CategoriesScreenArguments): CategoryViewModel
    }

    /**
     * Collected in init; each emission replaces productsInCard.
     */
    private val products = productRepository.getCartFlow()

    /**
     * Lives outside the view state so entries survive every state copy; shared with
     * applyPendingStateToAll and reduce.
     */
    private val productCache = mutableMapOf<Long, PendingCountChange>()

    init {
        scope.launch {
            // Stored as isLoaded, so false marks the start of loading; both the success and
            // failure branches later send true so loading always ends.
            sendEvent(CategoriesAction.OnLoaded(false))
            if (isRootCategory()) {
                when (val response = categoryRepository.fetchCategories()) {
                    is Result.Success -> {
                        sendEvent(CategoriesAction.OnLoaded(true))
                        // A null body leaves items as they were, empty by default, even though the
                        // loaded flag is already true.
                        response.value?.data?.let {
                            sendEvent(CategoriesAction.OnCategoriesLoaded(it))
                        }
                    }
                    is Result.Failure -> {
                        // On failure the error is only logged; no error state is produced and
                        // items stay unchanged.
                        Logger.logDebugThrowable(response.error)
                        sendEvent(CategoriesAction.OnLoaded(true))
                    }
                }
                // Runs in the same coroutine after the category request returns, whether it
                // succeeded or failed, and only for the root list.
                loadRecommendations()
            } else {
                when (val response = categoryRepository.fetchSubCategories(arguments.categoryId)) {
                    is Result.Success -> {
                        sendEvent(CategoriesAction.OnLoaded(true))
                        response.value?.data?.let {
                            sendEvent(CategoriesAction.OnSubCategoriesLoaded(it))
                        }
                    }
                    is Result.Failure -> {
                        Logger.logDebugThrowable(response.error)
                        sendEvent(CategoriesAction.OnLoaded(true))
                    }
                }
            }
            // Sent after either branch; the returned result is not examined.
            gravityFieldRepository.postRequest(
                PageRequest(
                    pageType = "CATEGORY",
                    ids = null,
                    pageLocation = "CATEGORY"
                ).createJson(localRepository) as Map<String, Any>
            )
        }

        products.onEach { productList ->
            sendEvent(CategoriesAction.OnLoadCartProducts(productList))
        }.launchIn(scope)

        // Keeps favoritesIds in state current, which reduce receives for cart events.
        profileRepository.favoriteProductIdsFlow.onEach { favoriteProducts ->
            sendEvent(CategoriesAction.OnFavoriteIdsLoaded(favoriteProducts))
        }.launchIn(scope)
    }

    // Id 0 opens the list of all categories; any other id opens that category's subcategories.
    private fun isRootCategory(): Boolean {
        return arguments.categoryId == 0
    }

    /**
     * Uses only the first choice; null or empty choices end the load silently. Favorite ids are
     * fetched again here rather than taken from state.
     */
    private suspend fun loadRecommendations() {
        when (val result =
            gravityFieldRepository.loadProducts(
                "plp_recs",
                null,
                "CATEGORY",
                "CATEGORY"
            )) {
            is Result.Success -> {
                if (result.value.choices.isNullOrEmpty()) {
                    return
                } else {
                    val recs = result.value.choices[0]
                    sendEvent(
                        CategoriesAction.OnGravityFieldProductsLoaded(
                            recs,
                            profileRepository.getFavoriteProductIds()
                        )
                    )
                }
            }

            is Result.Failure -> {
                Logger.logDebugThrowable(result.error)
            }
        }
    }

    override fun getDefaultState(): CategoriesViewState = CategoriesViewState()

    /**
     * Errors never change the screen; the current state is returned as is.
     */
    override fun mapError(event: ErrorState): CategoriesViewState {
        return currentState
    }

    private fun reduceAction(event: CategoriesAction): CategoriesViewState {
        return when (event) {
            is CategoriesAction.OnLoaded -> {
                currentState.copy(isLoaded = event.isLoading)
            }

            is CategoriesAction.OnCategoriesLoaded -> {
                // Each inner list of event.data becomes one CategoryRootItem, so two groups of 3
                // and 2 categories yield 2 root rows holding 3 and 2 subcategory rows.
                val data = mutableListOf<ListItem>()
                event.data.forEach {
                    val subData = mutableListOf<ListItem>()
                    it.forEach {
                        subData.add(it.toSubcategoryItem(localRepository.configStaticUrl))
                    }
                    data.add(CategoryRootItem(subData))
                }
                // Replaces items entirely, so recommendation rows already in the list are dropped.
                currentState.copy(items = data)
            }

            is CategoriesAction.OnSubCategoriesLoaded -> {
                // Flat list with one row per subcategory.
                val data = mutableListOf<ListItem>()
                event.data.forEach {
                    data.add(it.toCategoryItem(localRepository.configStaticUrl))
                }
                currentState.copy(
                    items = data
                )
            }

            is CategoriesAction.OnGravityFieldProductsLoaded -> {
                var items: List<ListItem> = currentState.items
                var recommendations: List<ListItem>? = null

                // Only the first variation is used; its payload's custom title heads the block, or
                // an empty string if the title is absent.
                val titleVariation = event.items.variations?.firstOrNull()

                if (titleVariation != null) {
                    // applyPendingStateToAll receives the current cart lines, the shared pending
                    // cache and the event's favorite ids, so the new product rows are built from
                    // the same cart data that cart events use.
                    recommendations = titleVariation.toProductTabs(
                        "plp_recs",
                        event.favoritesIds,
                        ListHeaderItem(
                            title = event.items.variations?.firstOrNull()?.payload?.data?.custom?.title
                                ?: "",
                            decisionId = event.items.decisionId,
                        ),
                        event.items.decisionId ?: ""
                    )?.applyPendingStateToAll(
                        currentState.productsInCard,
                        productCache,
                        favoritesIds = event.favoritesIds
                    )
                }

                // Earlier header and recommendation rows are removed so a repeated load replaces
                // the block instead of adding a second copy; category rows are kept.
                items = items.filter { it !is ListHeaderItem && it !is GFItem }

                // With no variation, or a null result from toProductTabs, the state is returned
                // unchanged and the filtered list is discarded.
                if (recommendations != null) {
                    return currentState.copy(
                        items = items + recommendations
                    )
                } else {
                    return currentState
                }
            }

            is CategoriesAction.OnLoadCartProducts -> {
                return currentState.copy(
                    productsInCard = event.cartProducts
                )
            }

            is CategoriesAction.OnFavoriteIdsLoaded -> {
                currentState.copy(favoritesIds = event.favoritesIds)
            }
        }
    }

    /**
     * Routes by event type; any other ViewEvent leaves the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): CategoriesViewState {
        return when (event) {
            is CategoriesAction -> {
                return reduceAction(event)
            }

            is CategoriesEvent -> {
                return reduceSelectionEvent(event)
            }

            is CartEvent -> {
                // reduce gets the rows, the pending cache, the scope and the repositories, and
                // sendEventThen serves as both callbacks; only items is replaced by its result, so
                // cart and favorite fields change only through their flows.
                reduce(
                    event = event,
                    items = currentState.items,
                    pendingQuantityProducts = productCache,
                    coroutineScope = scope,
                    productRepository = productRepository,
                    cartItems = currentState.productsInCard,
                    screenName = "CATEGORY",
                    gravityPageName = "CATEGORY",
                    singleEvent = ::sendEventThen,
                    dataEvent = ::sendEventThen,
                    localRepository = localRepository,
                    gravityFieldRepository = gravityFieldRepository,
                    gravityPageLocation = "CATEGORY",
                    simpleStatisticsScreenName = "CATEGORY",
                    favoritesIds = currentState.favoritesIds
                ).let { state ->
                    currentState.copy(items = state)
                }
            }

            else -> {
                currentState
            }
        }
    }

    /**
     * The engagement is sent only when a header becomes visible. Example: with a header at index
     * 4, visible positions [3,4,5] and the flag false, it sends and sets true. A later [4,5,6]
     * sends nothing. [10,11,12] resets the flag, so scrolling back sends again.
     */
    private fun reduceSelectionEvent(event: CategoriesEvent): CategoriesViewState {
        return when (event) {
            is CategoriesEvent.OnItemScrolled -> {
                // indexOf finds the first equal item, so each check searches the list from its
                // start.
                val headersVisible = currentState.items.any { item ->
                    item is ListHeaderItem && event.visiblePositions.contains(currentState.items.indexOf(item))
                }
                if (headersVisible) {
                    if (!currentState.isGravitySent) {
                        // The decision id comes from the first header in the list, not from the
                        // header that is visible.
                        val header =
                            currentState.items.filterIsInstance<ListHeaderItem>().firstOrNull()
                        sendEngagement(header?.decisionId)
                    }
                    // The flag is set whatever the send outcome, including when no decision id
                    // exists.
                    currentState.copy(isGravitySent = true)
                } else {
                    currentState.copy(isGravitySent = false)
                }
            }
        }
    }

    private fun sendEngagement(decisionId: String?) {
        // A null decision id sends nothing. Otherwise the request runs in scope, and a failure is
        // only logged.
        decisionId?.let { id ->
            scope.launch {
                when (val result = gravityFieldRepository.sendEngagement(
                    EngagementRequest(
                        pageName = "CATEGORY",
                        id = id,
                        engagementsType = "WRIMP",
                        pageLocation = "CATEGORY"
                    ).createJson(localRepository) as Map<String, Any>
                )) {
                    is Result.Success -> Unit
                    is Result.Failure -> {
                        Logger.logDebugThrowable(result.error)
                    }
                }
            }
        }
    }
}
