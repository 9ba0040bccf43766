/*
 * Runs the home screen by turning repository flows (block list, cart, favorite ids, profile) into
 * MainAction events in init, and by routing every MainAction, HomeEvent and CartEvent through
 * mapEvent to a reducer that returns a new HomeViewState. Each block list is mapped to placeholder
 * items, and a request is started for each block by its type. Each result comes back as another
 * MainAction that swaps in the filled item with the same itemId. Failures pass through onError to
 * mapError, which drops the failed block or clears loading. productCache and shownDecisions are
 * mutable state kept outside the view state and live as long as the ViewModel.
 */
package app.home

import app.cart.CartEvent
import app.cart.reduce
import app.cart.applyPendingStateToAll
import cart.remote.CartSmall
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.catalog.model.ListItem
import app.catalog4.HorizontalProductListWithTabsItem
import app.mainblock.ContentItem
import app.mainblock.MainBlockSectionEntity
import app.home2.HomeRepository
import app.lastarticle.ArticleListItem
import app.orders.OrderListItem
import app.popular.PopularListItem
import app.product3.ProductRepository
import app.repository.OrderRepository
import app.result.Result
import app.elbevan.ElbeVanItem
import app.sampling.SamplingBannerItem
import app.sampling.SamplingBannersListItem
import app.sets.SetListItem
import app.stories.StoriesItem
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.combo.ComboBannerListItems
import app.ui.combo.ComboPromoItem
import app.ui.text.TextResource
import banner.event.BannerEventItem
import banner.event.toEventItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pelrarel.SamplingListItems
import pelrarel.toSamplingItem
import ru.telnelio.wine.service.api.requests.gravityfield.EngagementRequest
import ru.telnelio.wine.service.api.requests.gravityfield.PageRequest
import selmetro.SelmeTroItem
import timber.log.Timber
import welnevel.GFHorizontalListItem

/**
 * ViewModel главного экрана
 */
class HomeViewModel(
    override var localRepository: AppPreferences,
    private val homeRepository: HomeRepository,
    private val gravityRepository: GravityFieldRepository,
    private val profileRepository: ProfileRepository,
    private val productRepository: ProductRepository,
    private val orderRepository: OrderRepository,
    private val initialDataRepository: InitialDataRepository,
) : BaseViewModel<HomeViewState>() {

    /**
     * Lets a holder hand out its HomeViewModel instance.
     */
    interface HomeViewModelOwner {
        fun homeViewModel(): HomeViewModel
    }

    /**
     * Pending cart quantities, shared by reduce and every applyPendingStateToAll call.
     */
    private val productCache = mutableMapOf<Long, PendingCountChange>()

    /**
     * Decision ids whose recommendation block has already been reported as seen.
     */
    private val shownDecisions = mutableSetOf<String>()

    /**
     * Read again on every access, so a changed config URL applies to the next mapping. It is empty
     * when no URL is stored, and it is prefixed to image paths, as in baseUrl + image for sampling
     * banners.
     */
    private val baseUrl get() = localRepository.configStaticUrl.orEmpty()

    /**
     * Starts with no blocks, not loading, isFirstLoad true and recommendations enabled until the
     * first block list says otherwise.
     */
    override fun getDefaultState() = HomeViewState(emptyList())

    init {
        // Each emission of the stored block list rebuilds all blocks. The gravity flag and initial
        // data are read at that moment, so a later change to either does not reach the screen
        // until the next emission or refresh.
        homeRepository.getHomeState()
            .onEach { blocks ->
                // Recommendations show when the config allows them and the user is not in the
                // control group.
                val isGravityEnabled = localRepository.gfConfigEnabled && !gravityRepository.controlGroupFlow.value
                sendEvent(MainAction.OnBlocksLoaded(blocks, isGravityEnabled, initialDataRepository.stateFlow.value))
            }
            .launchIn(scope)
        // Every cart emission re-applies the quantities to all current blocks, not only to the
        // stored cart list.
        productRepository.getCartFlow()
            .onEach { sendEvent(MainAction.OnCartProductsLoaded(it)) }
            .launchIn(scope)
        profileRepository.favoriteProductIdsFlow
            .onEach { sendEvent(MainAction.OnFavoritesIdsLoaded(it)) }
            .launchIn(scope)
        // Null profiles are skipped, so the state keeps the last non-null profile it received.
        profileRepository.profile
            .onEach { profile -> profile?.let { sendEvent(MainAction.OnProfileLoaded(it)) } }
            .launchIn(scope)
        // Runs after the flows are subscribed, so the block list written by loadHome is collected.
        loadHome()
    }

    private fun loadHome() {
        // Sets isLoading before the request starts, so the screen shows progress at once.
        sendEvent(MainAction.OnLoading)
        scope.launch {
            // The main blocks reach the screen through getHomeState once the cache is written.
            homeRepository.loadGravityStay()
            // Sent after loadGravityStay returns whatever it returns; this clears isLoading and
            // isFirstLoad.
            sendEvent(MainAction.OnLoaded)
        }
    }

    /**
     * Starts the request that fills a block; blocks without their own request show as they are.
     */
    private fun loadBlock(block: ContentItem, offerId: Int?) {
        // Block types not listed here start no request and keep their mapped item as is. offerId
        // is used only by personal_offer.
        when (block.getType()) {
            "main_articles" -> loadArticles(block)
            "main_categories" -> loadCategories(block)
            "products_tabs" -> loadProducts(block)
            "main_sets" -> loadSets(block)
            "sampling" -> loadSampling(block, banners = false)
            "sampling_banners" -> loadSampling(block, banners = true)
            "combo_banners" -> load(HomeLoadingError::OnComboBannersLoadingError, { homeRepository.fetchBannerCombo() }) {
                // Missing banner data becomes an empty list, so the block is filled with no
                // banners.
                MainAction.OnComboBannersLoaded(it.data.orEmpty())
            }
            "events_banner" -> load(HomeLoadingError::OnSetsLoadingError, { homeRepository.fetchEventBanners() }) {
                // The data may be null; OnEventsLoaded then removes every BannerEventItem.
                MainAction.OnEventsLoaded(it.data)
            }
            "running_line" -> load(HomeLoadingError::OnSetsLoadingError, { homeRepository.fetchElbeVan() }) {
                // Missing data sends OnElbeVanDisabled, which removes the running line
                // placeholder.
                it.data?.let(MainAction::OnElbeVanLoaded) ?: MainAction.OnElbeVanDisabled
            }
            "personal_offer" -> load(HomeLoadingError::OnSetsLoadingError, { homeRepository.fetchSelmeTro(offerId) }) {
                // A null offerId is passed on as segment id 0.
                MainAction.OnSelmeTroLoaded(it.data, offerId ?: 0)
            }
            "orders" -> load(HomeLoadingError::OnOrderLoadingError, { orderRepository.getReadyOrder() }) {
                // The result value itself may be null; a null result or null data both give an
                // empty order list.
                MainAction.OnOrdersLoaded(it?.data.orEmpty())
            }
            "gf_products" -> loadGravityChoices(block)
        }
    }

    /**
     * Runs the request in scope. A success is mapped by action and sent as an event. A failure is
     * wrapped by the error factory, such as a HomeLoadingError constructor reference, and passed
     * to onError. HomeLoadingError.OnSetsLoadingError is used by several unrelated blocks;
     * mapError has no branch for it, so these failures only clear isLoading and leave the
     * placeholder.
     */
    private fun <T> load(error: (Throwable) -> ErrorState, request: suspend () -> Result<T>, action: (T) -> MainAction) {
        scope.launch {
            when (val result = request()) {
                is Result.Success -> sendEvent(action(result.value))
                is Result.Failure -> onError(error(result.error))
            }
        }
    }

    private fun loadSampling(block: ContentItem, banners: Boolean) {
        scope.launch {
            // With no request the default sampling is loaded.
            val url = block.getRequest()
            val result = if (url.isEmpty()) homeRepository.fetchDefaultSampling() else homeRepository.fetchSampling(url)
            // Failures are only logged, so the sampling placeholder stays unfilled.
            when (result) {
                is Result.Success -> sendEvent(
                    if (banners) MainAction.OnSamplingBannersLoaded(result.value) else MainAction.OnSamplingLoaded(result.value)
                )
                is Result.Failure -> Timber.e(result.error)
            }
        }
    }

    private fun loadProducts(block: ContentItem) {
        scope.launch {
            val url = block.getRequest()
            // The request URL is later kept in the filled item as categoryUrl, so it is passed
            // along with the data.
            when (val result = homeRepository.fetchProduct(url)) {
                is Result.Success -> {
                    val response = result.value
                    val data = response.data
                    // A success with null data or no tabs is treated as a failure, because the
                    // block cannot show a list without a tab.
                    if (data != null && !data.tabs.isNullOrEmpty()) {
                        sendEvent(MainAction.OnMainProductsLoaded(data, url))
                    } else {
                        // This error falls to the else branch of mapError, so only isLoading is
                        // cleared and the block stays.
                        onError(HomeLoadingError.OnMainCategoriesLoadingError(Exception("No data")))
                    }
                }
                is Result.Failure -> {
                    Timber.e(result.error)
                    onError(HomeLoadingError.OnMainCategoriesLoadingError(result.error))
                }
            }
        }
    }

    private fun loadSets(block: ContentItem) {
        // A block that is not a MainBlockSectionEntity, or whose value does not parse as an Int
        // (for example "12a"), starts no request and stays as mapped.
        val categoryId = (block as? MainBlockSectionEntity)?.getValue()?.toIntOrNull() ?: return
        load(HomeLoadingError::OnSetsLoadingError, { homeRepository.fetchMainProduct(categoryId) }) {
            MainAction.OnSetsLoaded(it)
        }
    }

    private fun loadCategories(block: ContentItem) {
        // The category request uses the block's own request string.
        load(HomeLoadingError::OnMainCategoriesLoadingError, { homeRepository.fetchMainCategories(block.getRequest()) }) {
            MainAction.OnMainCategoriesLoaded(it)
        }
    }

    private fun loadArticles(block: ContentItem) {
        scope.launch {
            val url = block.getRequest()
            // Failures are only logged and the article placeholder stays.
            when (val result = homeRepository.fetchArticles(url)) {
                is Result.Success -> sendEvent(MainAction.OnArticlesLoaded(result.value))
                is Result.Failure -> Timber.e(result.error)
            }
        }
    }

    private fun loadGravityChoices(block: ContentItem) {
        scope.launch {
            val url = block.getRequest()
            // The block's request URL is also the selector that later finds this block again when
            // it is filled or removed.
            when (val result = gravityRepository.loadProducts(url, null, "HOMEPAGE", "HOMEPAGE")) {
                is Result.Success -> {
                    val response = result.value
                    if (!response.choices.isNullOrEmpty()) {
                        // Only the first choice is used; any others in the response are ignored.
                        sendEvent(MainAction.OnGravityFieldProductsLoaded(response.choices[0], url))
                    } else {
                        // An empty response is reported with the URL as selector, so mapError
                        // removes the recommendation block whose selector equals that URL.
                        onError(HomeLoadingError.OnGravityFieldHorizontalProductsLoadingError(Exception("No data"), url))
                    }
                }
                is Result.Failure -> {
                    Timber.e(result.error)
                    // A failed request is reported with the same "No data" error as an empty one,
                    // after the real cause is logged, so the block is removed in the same way.
                    onError(HomeLoadingError.OnGravityFieldHorizontalProductsLoadingError(Exception("No data"), url))
                }
            }
        }
    }

    /**
     * Puts the filled item in place of the block item with the same itemId.
     */
    private fun replace(item: ListItem): HomeViewState =
        currentState.copy(blocks = currentState.blocks.map { if (it.itemId == item.itemId) item else it })

    /**
     * Defaults to the stored cart. OnCartProductsLoaded passes the new cart explicitly because the
     * state still holds the old one while it is being reduced.
     */
    private fun withCart(items: List<ListItem>, cart: List<CartSmall> = currentState.productsInCard) =
        items.applyPendingStateToAll(cart, productCache, favoritesIds = currentState.favoritesIds)

    /**
     * Maps each MainAction to the next state. Any branch that finds no matching item leaves the
     * blocks unchanged.
     */
    private fun reduceAction(action: MainAction): HomeViewState = when (action) {
        MainAction.OnLoading -> currentState.copy(isLoading = true)
        MainAction.OnLoaded -> currentState.copy(isLoading = false, isFirstLoad = false)
        is MainAction.OnBlocksLoaded -> {
            val offerId = currentState.profile?.segmentId
            // The stories flag from the state is passed in, so a rebuild after stories loaded
            // keeps them shown.
            val blocks = action.blocks.toMainBlocks(baseUrl, action.isGravityEnabled, offerId, currentState.isStoriesLoaded)
            // Requests are started for the raw blocks. Their results replace items by itemId, so
            // each mapped item has to share its block's itemId to be filled.
            action.blocks.forEach { loadBlock(it, offerId) }
            // Only ListItem results are kept. The comparator moves the running line to the front
            // and keeps the order of all other items.
            currentState.copy(
                blocks = blocks.filterIsInstance<ListItem>().sortedWith(ItemOrderComparator()),
                isGravityEnabled = action.isGravityEnabled,
                initialDataEntity = action.initialDataEntity
            )
        }
        is MainAction.OnArticlesLoaded -> replace(ArticleListItem(action.data.articles.toArticles(baseUrl)))
        is MainAction.OnMainCategoriesLoaded -> replace(PopularListItem(action.data.data.map { it.toCategory(baseUrl) }))
        is MainAction.OnMainProductsLoaded -> {
            // Favorites and initial data are read from the current state, so they must have
            // arrived before this result to be reflected.
            val tabs = action.product.toTabs(baseUrl, currentState.favoritesIds, currentState.initialDataEntity)
            // The first tab's items are shown until a tab is clicked; with no tabs, the list is
            // empty.
            val item = HorizontalProductListWithTabsItem(
                action.product.name, tabs, action.product.deepLink, action.categoryUrl, tabs.firstOrNull()?.items.orEmpty()
            )
            // withCart applies pending cart quantities and favorites to the new item before it
            // takes the placeholder's place.
            replace(withCart(listOf(item)).first())
        }
        is MainAction.OnSetsLoaded -> {
            // Only the first set block is filled; with no set block, the result is dropped and the
            // state is unchanged.
            val set = currentState.blocks.filterIsInstance<SetListItem>().firstOrNull()
            // Products come from the first tab only; missing data or tabs give an empty set.
            val products = action.mainProductsResponse.data?.tabs?.firstOrNull()?.items.orEmpty()
            if (set == null) currentState
            else replace(set.copy(items = products.map { it.toProductPreview(baseUrl) }, deeplink = action.mainProductsResponse.data?.deepLink.orEmpty()))
        }
        is MainAction.OnSamplingLoaded -> replace(SamplingListItems(action.data.data.orEmpty().map { it.toSamplingItem(baseUrl) }))
        is MainAction.OnSamplingBannersLoaded -> replace(SamplingBannersListItem(action.data.data.orEmpty().mapIndexed { i, it -> SamplingBannerItem(it.id, it.name, baseUrl + it.image.orEmpty(), it.deepLink, i) }))
        is MainAction.OnComboBannersLoaded -> replace(ComboBannerListItems(action.banners.toBanners(baseUrl)))
        is MainAction.OnEventsLoaded -> action.data?.let { replace(it.toEventItem(baseUrl)) }
            ?: currentState.copy(blocks = currentState.blocks.filterNot { it is BannerEventItem })
        // The running line's itemId is its text, so the loaded line takes the placeholder's place
        // by type.
        is MainAction.OnElbeVanLoaded -> currentState.copy(
            blocks = currentState.blocks.map { if (it is ElbeVanItem) action.line.toElbeVan(baseUrl) else it }
        )
        // Removes the running line when there is nothing to show.
        MainAction.OnElbeVanDisabled -> currentState.copy(blocks = currentState.blocks.filterNot { it is ElbeVanItem })
        is MainAction.OnSelmeTroLoaded -> action.offer?.let { replace(it.toSelmeTro(action.segmentId, baseUrl)) }
            ?: currentState.copy(blocks = currentState.blocks.filterNot { it is SelmeTroItem })
        is MainAction.OnOrdersLoaded -> replace(OrderListItem(action.orders.toOrders()))
        is MainAction.OnOrderRefreshed -> {
            // Refreshes the order detail without waiting; the result reaches the screen through
            // the order data, not through this state.
            scope.launch { orderRepository.refreshOrderDetail(action.orderId.toString()) }
            currentState
        }
        is MainAction.OnCartProductsLoaded ->
            currentState.copy(productsInCard = action.products, blocks = withCart(currentState.blocks, action.products))
        is MainAction.OnFavoritesIdsLoaded -> currentState.copy(favoritesIds = action.ids)
        is MainAction.OnProfileLoaded -> currentState.copy(profile = action.profile)
        is MainAction.OnGravityFieldProductsLoaded -> {
            val choice = action.gravityFieldResponse
            // Only the first variation becomes the item, named after that variation. The last
            // argument says whether the cart is empty.
            val item = choice.variations?.firstOrNull()?.toProduct(
                action.selector, currentState.favoritesIds, choice.decisionId, choice.variations.first().name.orEmpty(),
                currentState.productsInCard.isEmpty()
            )
            // With no variation, the block whose selector matches is removed instead of staying
            // empty.
            if (item != null) replace(withCart(listOf(item)).first())
            else currentState.copy(blocks = currentState.blocks.filterNot { it is GFHorizontalListItem && it.selector == action.selector })
        }
        is MainAction.OnGravityFieldVerticalProductsLoaded -> currentState
        // Flips only the flag; blocks already shown are not rebuilt until the next block list.
        MainAction.OnGravityProductEnabled -> currentState.copy(isGravityEnabled = true)
        MainAction.OnGravityProductDisabled -> currentState.copy(isGravityEnabled = false)
        // No state change; combo banners are loaded through loadBlock.
        MainAction.LoadComboBanners -> currentState
    }

    /**
     * Maps user events to the next state. For scrolling, shownDecisions.add is true only the first
     * time, so two visible positions holding decision "d1" send a single impression, and a refresh
     * clears the set so it can be sent again.
     */
    private fun reduceEvent(event: HomeEvent): HomeViewState = when (event) {
        is HomeEvent.OnItemScrolled -> {
            // Each recommendation block is reported once when it first comes into view.
            event.visiblePositions.filterIsInstance<Int>()
                .mapNotNull { currentState.blocks.getOrNull(it) as? GFHorizontalListItem }
                .mapNotNull { it.decisionId }
                .filter { shownDecisions.add(it) }
                .forEach { decisionId ->
                    scope.launch {
                        // Each impression is sent in its own coroutine, and the state is not
                        // waited on or changed.
                        gravityRepository.sendEngagement(
                            EngagementRequest("HOMEPAGE", decisionId, "WRIMP", "HOMEPAGE").createJson(localRepository) as Map<String, Any>
                        )
                    }
                }
            currentState
        }
        is HomeEvent.OnSetClicked -> {
            // A set click opens the product by the item's id.
            sendEventThen(ScreenAction.ShowProduct(event.item.id))
            currentState
        }
        is HomeEvent.OnPromoClicked -> {
            val banner = event.banner
            // A promo banner opens its promo card, any other banner its link.
            if (banner is ComboPromoItem) sendEventThen(ScreenAction.ShowPromoDetailed(banner.promoId))
            else banner.deepLink?.let { sendEventThen(ScreenAction.ExternalBrowser(it)) }
            currentState
        }
        is HomeEvent.OnProductClicked -> {
            // The product screen is opened by bitrixId, not by the item id.
            sendEventThen(ScreenAction.ShowProduct(event.productItem.product.bitrixId))
            currentState
        }
        is HomeEvent.OnOrderClicked -> {
            // An order with no id does nothing.
            event.homeScreenOrderItem.orderId?.let { sendEventThen(ScreenAction.ShowOrder(it)) }
            currentState
        }
        is HomeEvent.OnTabClicked -> {
            // Only the tab equal to the clicked one is marked selected; all others are cleared.
            val tabs = event.listItem.tabs.map { it.copy(isSelected = it == event.tabItem) }
            // The clicked tab's items become the visible items, with the cart applied again before
            // the list replaces the old one by itemId.
            replace(withCart(listOf(event.listItem.copy(tabs = tabs, showingItems = event.tabItem.items))).first())
        }
        // Every resume posts a page request for the home page.
        HomeEvent.OnResume -> {
            scope.launch {
                gravityRepository.postRequest(
                    PageRequest("HOMEPAGE", null, "HOMEPAGE").createJson(localRepository) as Map<String, Any>
                )
            }
            currentState
        }
        // Pausing and fragment resume leave the state unchanged.
        HomeEvent.OnPause -> currentState
        HomeEvent.OnFragmentResumed -> currentState
        HomeEvent.OnRefresh -> {
            // Cleared so that every recommendation block can be reported again after the refresh.
            shownDecisions.clear()
            // The cached blocks are filled again at once; the fresh block list follows from
            // loadHome when it differs.
            sendEvent(
                MainAction.OnBlocksLoaded(
                    homeRepository.getHomeState().value, currentState.isGravityEnabled, currentState.initialDataEntity
                )
            )
            // Sets isLoading again and reloads from the network.
            loadHome()
            currentState
        }
        HomeEvent.OnQrClicked -> {
            onQrClicked()
            currentState
        }
        // No state change here.
        HomeEvent.EnableSmsNotification -> currentState
        HomeEvent.OnNotificationClosed -> {
            // The screen is asked to check notification permission, and the notification block is
            // removed at the same time.
            sendEventThen(ScreenAction.CheckNotificationEnabled)
            currentState.copy(blocks = currentState.blocks.filterNot { it is app.notifications.NotificationItem })
        }
        // Fills the stories placeholder by itemId and records the flag that later block lists pass
        // to toMainBlocks.
        HomeEvent.OnStoriesLoaded -> replace(StoriesItem(true)).copy(isStoriesLoaded = true)
        // Clears the flag so later block lists map stories as not loaded.
        HomeEvent.OnStoriesError -> currentState.copy(isStoriesLoaded = false)
    }

    /**
     * A guest is sent to sign-in. A user with a card sees its QR; without one the closeable dialog
     * opens and the profile is fetched again to find the card.
     */
    private fun onQrClicked() {
        if (!profileRepository.isUserAuthorized()) {
            sendEventThen(ScreenAction.ShowAuth)
            return
        }
        // An absent message becomes empty text in the dialog.
        val message = currentState.initialDataEntity?.messages?.qrMessage.orEmpty()
        val card = currentState.profile?.qrLoyaltyCardNumber
        if (!card.isNullOrEmpty()) {
            sendEventThen(ScreenAction.ShowQrDialog(card, message))
            return
        }
        // The profile refresh is started from the block passed along with EmptyAction.
        sendEventThen(ScreenAction.EmptyAction) {
            scope.launch {
                // The refresh result decides the dialog, not the stored profile, which may still
                // have no card number.
                when (val result = profileRepository.refreshProfile(true)) {
                    is Result.Success -> {
                        val number = result.value.qrLoyaltyCardNumber
                        if (!number.isNullOrEmpty()) {
                            sendEventThen(ScreenAction.ShowQrDialog(number, message))
                        } else {
                            // With still no card, the rationale from initial data is shown, or
                            // empty text if there is none.
                            val rationale = currentState.initialDataEntity?.messages?.simQrRationale.orEmpty()
                            sendEventThen(ScreenAction.ShowNewNoQrDialog(TextResource.createSimple(rationale)))
                        }
                    }
                    is Result.Failure -> sendEventThen(ScreenAction.QrNotEmitted)
                }
            }
        }
    }

    /**
     * Every error is logged before it is mapped.
     */
    override fun mapError(event: ErrorState): HomeViewState {
        Timber.e(event.error)
        return when (event) {
            // A failed order block is dropped instead of showing an empty one.
            is HomeLoadingError.OnOrderLoadingError -> currentState.copy(blocks = currentState.blocks.filterNot { it is OrderListItem })
            is HomeLoadingError.OnGravityFieldHorizontalProductsLoadingError ->
                currentState.copy(blocks = currentState.blocks.filterNot { it is GFHorizontalListItem && it.selector == event.selector })
            else -> currentState.copy(isLoading = false)
        }
    }

    /**
     * Cart events are reduced over the current blocks with the shared productCache, the cart and
     * favorites, and the reducer returns the new block list. Any other event leaves the state
     * unchanged.
     */
    override fun mapEvent(event: ViewEvent): HomeViewState = when (event) {
        is MainAction -> reduceAction(event)
        is HomeEvent -> reduceEvent(event)
        is CartEvent -> currentState.copy(
            blocks = reduce(
                event,
                currentState.blocks,
                productCache,
                scope,
                productRepository,
                currentState.productsInCard,
                "Главная",
                "HOMEPAGE",
                ::sendEventThen,
                ::sendEventThen,
                localRepository,
                gravityRepository,
                "HOMEPAGE",
                simpleStatisticsScreenName = "home page",
                favoritesIds = currentState.favoritesIds
            )
        )
        else -> currentState
    }

    class ItemOrderComparator : Comparator<ListItem> {

        /**
         * compareValues puts false before true, so a ElbeVanItem sorts first. Other items
         * compare equal, and a stable sort keeps their relative order.
         */
        override fun compare(a: ListItem, b: ListItem): Int {
            // Бегущая строка всегда идет перед остальными элементами
            return compareValues(a !is ElbeVanItem, b !is ElbeVanItem)
        }
    }
}
