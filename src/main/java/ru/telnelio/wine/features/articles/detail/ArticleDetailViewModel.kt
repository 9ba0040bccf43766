/*
 * Drives an article detail screen: it loads the article named by the assisted arguments, turns it
 * into list items and keeps the screen state in step with the cart, favorites, initial data,
 * unread push messages and a cart badge preference. Repository data arrives as
 * ArticleDetailDataEvent through sendEvent, user input as ArticleDetailAction, and cart
 * interactions as CartEvent. mapEvent folds each of these into a new copy of currentState. The
 * item list is rebuilt when an article loads and re-annotated when cart products arrive, and
 * cachedItems carries pending quantity changes across those rebuilds.
 */
package ru.telnelio.wine.features.articles.detail

import app.article.data.ArticleRepository
import articles.ArticleDetailViewState
import articles.ArticleDetailsArguments
import articles.ArticleMapper
import app.cart.trackProductCardClick
import app.cart.CartEvent
import app.cart.applyPendingStateToAll
import app.cart.reduce
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.UiEvent as SingleEvent
import app.ui.base.ViewEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.gravity.GravityFieldRepository
import app.article.detail.ArticleDetailHeaderItem
import app.hints.InitialDataRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import androidx.lifecycle.viewModelScope
import app.home.PendingCountChange
import app.local.AppPreferences
import app.catalog.model.ListItem
import app.product3.ProductRepository
import app.favorite.flow.ProfileRepository
import app.push.PushNotificationRepository
import cart.remote.CartRepository
import app.result.Result
import ru.telnelio.wine.service.api.requests.gravityfield.EngagementRequest
import ru.telnelio.wine.utils.plugin.eventArticleScreenAppear
import timber.log.Timber

/**
 * When args or its id is null, loadArticle returns without loading and no screen-appear analytics
 * event is sent. The repositories without val are used only in the init block.
 */
class ArticleDetailViewModel @AssistedInject constructor(
    override var localRepository: AppPreferences,
    @Assisted private val args: ArticleDetailsArguments?,
    private val articlesRepository: ArticleRepository,
    private val productRepository: ProductRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    pushNotificationRepository: PushNotificationRepository,
    initialDataRepository: InitialDataRepository,
    profileRepository: ProfileRepository,
    cartRepository: CartRepository
) : BaseViewModel<ArticleDetailViewState>() {
    /**
     * One map owned by this view model and passed to every reduce and
     * applyPendingStateToAll call, so entries they keep survive when ArticleLoaded rebuilds the
     * item list.
     */
    private val cachedItems = mutableMapOf<Long, PendingCountChange>()

    override fun getDefaultState(): ArticleDetailViewState = ArticleDetailViewState()

    /**
     * Only the loading flag is cleared, so items already on screen stay visible after a failed
     * load.
     */
    override fun mapError(error: ErrorState): ArticleDetailViewState = currentState.copy(isLoading = false)

    /**
     * Events of any other ViewEvent type leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): ArticleDetailViewState {
        return when (event) {
            is ArticleDetailDataEvent -> reduceDetailEvent(event)
            is ArticleDetailAction -> reduceUiAction(event)
            is CartEvent -> {
                // sendEventThen serves as both the single-event and the data-event callback, so
                // anything the cart reducer emits goes through the same event pipeline as this
                // view model's own events.
                val newItems = reduce(
                    event = event,
                    items = currentState.items,
                    pendingQuantityProducts = cachedItems,
                    coroutineScope = viewModelScope,
                    productRepository = productRepository,
                    cartItems = currentState.productsInCard,
                    singleEvent = ::sendEventThen,
                    screenName = "articles",
                    gravityPageName = "ARTICLE_DETAIL",
                    localRepository = localRepository,
                    gravityFieldRepository = gravityFieldRepository,
                    dataEvent = ::sendEventThen,
                    gravityPageLocation = "OTHER",
                    simpleStatisticsScreenName = "article page",
                    favoritesIds = currentState.favoritesIds
                )
                // The reducer may also launch work in viewModelScope and report back through
                // sendEvent; the list returned here replaces items at once.
                currentState.copy(items = newItems)
            }
            else -> currentState
        }
    }

    private fun reduceDetailEvent(action: ArticleDetailDataEvent): ArticleDetailViewState {
        return when (action) {
            is ArticleDetailDataEvent.ArticleLoaded -> {
                // Mapping reads favoritesIds and initialData as they stand at load time, so values
                // that arrive later are not part of this mapping.
                val items = with(ArticleMapper) {
                    action.article.mapArticleToItems(
                        baseUrl = localRepository.configStaticUrl,
                        favoritesIds = currentState.favoritesIds,
                        initialData = currentState.initialData
                    )
                }
                // Fresh items would otherwise lose cart quantities and pending changes, so both
                // are overlaid from productsInCard and cachedItems. This also ends the loading
                // state.
                currentState.copy(
                    items = items.applyPendingStateToAll(
                        cartProducts = currentState.productsInCard,
                        pendingProducts = cachedItems,
                        favoritesIds = currentState.favoritesIds
                    ),
                    isLoading = false
                )
            }
            is ArticleDetailDataEvent.ProductsInCardLoaded -> {
                // Before the article loads, items is empty and nothing changes here, but storing
                // action.products lets a later ArticleLoaded overlay them.
                val items = currentState.items.applyPendingStateToAll(
                    cartProducts = action.products,
                    pendingProducts = cachedItems,
                    favoritesIds = currentState.favoritesIds
                )
                currentState.copy(productsInCard = action.products, items = items)
            }
            is ArticleDetailDataEvent.UnreadMessagesCount -> currentState.copy(unreadMessagesCount = action.count)
            is ArticleDetailDataEvent.CartCount -> currentState.copy(cartCount = action.count)
            ArticleDetailDataEvent.LoadingFinished -> currentState.copy(isLoading = false)
            ArticleDetailDataEvent.LoadingStarted -> currentState.copy(isLoading = true)
            is ArticleDetailDataEvent.InitialDataLoaded -> currentState.copy(initialData = action.data)
            is ArticleDetailDataEvent.FavoritesLoaded -> currentState.copy(favoritesIds = action.ids)
        }
    }

    private fun reduceUiAction(action: ArticleDetailAction): ArticleDetailViewState {
        return when (action) {
            // isLoading turns true at once; the launched load later clears it through
            // ArticleLoaded or through onError and mapError.
            ArticleDetailAction.RefreshData -> {
                viewModelScope.launch { loadArticle(articlesRepository) }
                currentState.copy(isLoading = true)
            }
            is ArticleDetailAction.OnProductClicked -> {
                // The engagement call is skipped when the product has no slotId, but tracking and
                // navigation still happen.
                sendEngagementEvent(action.productItem.product.slotId, "SLOT_CLICK")
                action.productItem.trackProductCardClick("articles")
                sendEventThen(ArticleDetailEvent.ShowProduct(action.productItem.product.bitrixId))
                currentState
            }
            ArticleDetailAction.OnShareClicked -> {
                // The share link comes from the first header item. Before the article loads there
                // is no header, so no share event is sent.
                val headerItem = currentState.items.firstOrNull { it is ArticleDetailHeaderItem } as? ArticleDetailHeaderItem
                val url = headerItem?.url
                if (url != null) {
                    sendEventThen(
                        ArticleDetailEvent.ShareProduct(
                            title = "You can share your link with friends",
                            url = url
                        )
                    )
                }
                currentState
            }
        }
    }

    /**
     * A missing id returns silently. A success with null data is reported as an error, just like a
     * repository failure, so both paths reach mapError.
     */
    private suspend fun loadArticle(repo: ArticleRepository) {
        val id = args?.id
        if (id == null) return

        when (val result = repo.loadArticle(id)) {
            is Result.Success -> {
                val article = result.value.data
                if (article != null) {
                    sendEvent(ArticleDetailDataEvent.ArticleLoaded(article))
                } else {
                    onError(ArticleLoadState.OnArticleLoadError(Throwable("Article not found")))
                }
            }
            is Result.Failure -> onError(ArticleLoadState.OnArticleLoadError(result.error))
        }
    }

    /**
     * Fire-and-forget: the request runs in viewModelScope and a failure is only logged, so the
     * caller and the state are never affected.
     */
    private fun sendEngagementEvent(hash: String?, type: String) {
        if (hash == null) return

        viewModelScope.launch {
            val engagement = EngagementRequest("ARTICLE_DETAIL", hash, type, "ARTICLE_DETAIL")
            when (val result = gravityFieldRepository.sendEngagement(engagement.createJson(localRepository) as Map<String, Any>)) {
                is Result.Success -> Unit
                is Result.Failure -> Timber.d(result.error)
            }
        }
    }

    /**
     * Converts the Rx preference stream for the cart badge into a Flow, with 0 as the default.
     * This property must stay above the init block, because Kotlin initializes properties and init
     * blocks in source order and init collects it.
     */
    private val cartBadgeCount = localRepository.getPreferenceIntegerChange("CART_BADGE_COUNT", true, 0).asFlow()

    /**
     * Supplies the runtime ArticleDetailsArguments that Dagger cannot inject, alongside the
     * injected repositories.
     */
    @AssistedFactory
    interface Factory {
        fun create(args: ArticleDetailsArguments?): ArticleDetailViewModel
    }

    companion object {}

    /**
     * The article load and every subscription below run in viewModelScope, so they are cancelled
     * when the view model is cleared. Each subscription only sends a data event, and the state
     * change happens in reduceDetailEvent.
     */
    init {
        viewModelScope.launch {
            loadArticle(articlesRepository)
        }

        args?.id?.let { id ->
            eventArticleScreenAppear(id)
        }

        // Skips consecutive equal cart lists, which avoids re-running applyPendingStateToAll on
        // every item for no change.
        cartRepository.getCartFlow()
            .distinctUntilChanged()
            .onEach { sendEvent(ArticleDetailDataEvent.ProductsInCardLoaded(products = it)) }
            .launchIn(viewModelScope)

        // The unread count is the number of messages whose isRead is false. For example, three
        // messages with one read give 2.
        pushNotificationRepository.messageFlow
            .distinctUntilChanged()
            .onEach { sendEvent(ArticleDetailDataEvent.UnreadMessagesCount(count = it.count { n -> !n.isRead })) }
            .launchIn(viewModelScope)

        cartBadgeCount
            .onEach { sendEvent(ArticleDetailDataEvent.CartCount(count = it)) }
            .launchIn(viewModelScope)

        initialDataRepository.stateFlow
            .onEach { sendEvent(ArticleDetailDataEvent.InitialDataLoaded(data = it)) }
            .launchIn(viewModelScope)

        profileRepository.favoriteProductIdsFlow
            .onEach { sendEvent(ArticleDetailDataEvent.FavoritesLoaded(ids = it)) }
            .launchIn(viewModelScope)
    }
}
