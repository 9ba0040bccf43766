/*
 * Drives a reviews screen that shows either one product's reviews or the signed-in user's own
 * reviews, chosen by args.reviewType. Data reaches the screen state through ReviewsAction events:
 * the init block loads product details into pageState and starts paging, and productFlow turns
 * those details plus the cart into summary, product and buy-button actions. Each loaded page is
 * stored in sortState and pushed through reviewsFlow as OnDataMapped. User input arrives as
 * ReviewsIntent, QuantityEvent or CartEvent through mapEvent. The reducers return new
 * ReviewsViewState copies, while network calls run in coroutines on scope and report back by
 * sending further actions or errors.
 */
package ru.telnelio.wine.features.reviews

import app.catalog.model.ListItem
import app.buybutton.QuantityEvent
import app.buybutton.handler
import app.buybutton.mapBuyButtonState
import app.cart.CartEvent
import app.cart.reduce
import app.cart.trackAddToCartDetail
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.PageLoader
import app.ui.base.PaginationResult
import app.ui.base.ViewEvent
import app.gravity.GravityFieldRepository
import app.local.AppPreferences
import app.product2.ProductDetailedEntity
import app.product3.ProductRepository
import app.push.PushNotificationRepository
import app.result.Result as ApiResult
import app.review.ReviewItem
import app.review.ReviewSortingCountItem
import app.review.ReviewsSummaryItem
import reviewmapping.ReviewsProductsMap
import reviewmapping.mapReview
import app.api.ApiService
import ru.telnelio.wine.utils.plugin.eventReviewScreenAppear
import app.catalog.toSortItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

/**
 * All state changes go through mapEvent and mapError, which read currentState and return a copied
 * state. args may be null; then no product is shown and paging returns empty pages.
 */
class ReviewsViewModel(
    private val args: ReviewsArguments?,
    private val reviewsRepository: ApiService,
    override var localRepository: AppPreferences,
    private val productRepository: ProductRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    pushNotificationRepository: PushNotificationRepository
) : BaseViewModel<ReviewsViewState>() {

    /**
     * Shared by both quantity paths (OnDialogChangeQuantity and QuantityEvent), so a job started
     * from either one cancels the job started earlier by the other.
     */
    private var activeJob: Job? = null
    /**
     * Holds the list most recently emitted by pagingFlow.items; reviewsFlow reads it to send
     * OnDataMapped.
     */
    private val sortState =
        MutableStateFlow<List<@JvmSuppressWildcards ListItem>>(emptyList())
    /**
     * Set only in init, after the product details request succeeds; it stays null for user
     * reviews, on failure, and when args is null.
     */
    private val pageState =
        MutableStateFlow<@JvmSuppressWildcards ProductDetailedEntity?>(null)
    /**
     * Rewritten by productFlow every time it runs; the paging load reads tagsMap from it when
     * mapping reviews.
     */
    private val productsState =
        MutableStateFlow<@JvmSuppressWildcards ReviewsProductsMap?>(
            null
        )
    /**
     * Converts the Rx stream of the CART_BADGE_COUNT preference into a Flow, with 0 passed as the
     * default; init forwards each value as OnCartCountUpdated.
     */
    private val cartBadgeCount = localRepository.getPreferenceIntegerChange(
        "CART_BADGE_COUNT", true, 0
    ).asFlow()
    /**
     * Runs again whenever pageState or the cart flow emits. Each run overwrites productsState and,
     * once details exist, sends the summary and product actions. It then emits the buy-button
     * state, and filterNotNull drops the runs where pageState is still null.
     */
    private val productFlow = combine(
        pageState,
        productRepository.getCartFlow()
    ) { product, products ->
        productsState.value = ReviewsProductsMap(
            flagsMap = product?.reviewFlags,
            tagsMap = product?.reviewTags
        )
        // A missing vote count becomes 0 and missing review text becomes an empty string.
        // averageRating may stay null.
        product?.let {
            sendEvent(
                ReviewsAction.OnReviewSummaryLoaded(
                    bitrixId = it.bitrixId,
                    voteCount = it.voteCount ?: 0,
                    averageRating = it.review?.averageRating,
                    textReview = it.review?.textReview ?: ""
                )
            )
            // The image URL is configStaticUrl joined to the first image path; with no images the
            // URL is an empty string.
            sendEvent(
                ReviewsAction.OnProductLoaded(
                    ReviewsViewState.Product(
                        it.bitrixId,
                        it.title,
                        it.image?.firstOrNull()?.let { image -> localRepository.configStaticUrl + image }.orEmpty(),
                        it.subtitle,
                        it.volume.orEmpty(),
                        it.volumeOutsize
                    )
                )
            )
        }
        // Recomputed on every cart emission, so a cart change updates the button for the product
        // shown.
        product?.let {
            mapBuyButtonState(it, products)
        }
    }.filterNotNull()
    /**
     * Only sortState supplies the items; productsState is a trigger, so setting it to a value
     * unequal to the previous one re-sends the current page list.
     */
    private val reviewsFlow = combine(
        sortState, productsState
    ) { sort, _ ->
        buildList {
            addAll(sort)
        }
    }

    /**
     * The loader callback receives a page number and returns a PaginationResult holding the mapped
     * items and the total page count. It also sends side actions along the way, so a single page
     * load updates the sorting, vote count and rating parts of the state as well.
     */
    private val pagingFlow = PageLoader(load = { page ->
        when (val reviewType = args?.reviewType) {
            is ReviewsArguments.ReviewType.ProductReviewType -> {
                // The sort code is read from the sorting item already in the state; on the very
                // first load there is no such item yet, so null is sent.
                val response = reviewsRepository.fetchMessages(
                    reviewType.id,
                    page,
                    currentState.items.filterIsInstance<ReviewSortingCountItem>().firstOrNull()?.selectedSorting?.code
                )
                when (response) {
                    is ApiResult.Success -> {
                        val body = response.value
                        // The order matters. OnSortingLoaded creates the sorting item when it is
                        // missing, and OnVoteCountLoaded only updates an existing one, so
                        // reversing them would drop the first vote count.
                        sendEvent(ReviewsAction.OnReviewsLoaded)
                        sendEvent(ReviewsAction.OnSortingLoaded(body.data.listSort))
                        sendEvent(ReviewsAction.OnVoteCountLoaded(body.data.voteCount))
                        // When ratingValue is null, no rating action is sent and the summary keeps
                        // its previous breakdown.
                        body.data.ratingValue?.let {
                            sendEvent(
                                ReviewsAction.OnRatingValueLoaded(
                                    ReviewsSummaryItem.RatingValue(
                                        it.fiveStars,
                                        it.fourStars,
                                        it.threeStars,
                                        it.twoStars,
                                        it.oneStars
                                    )
                                )
                            )
                        }
                        // The tags map is read at the moment the page loads. The first page waits
                        // for the product details, so their tags are used when productsState is
                        // not yet set.
                        val result = body.data.reviews.map {
                            // Product reviews are mapped with the last argument false; user
                            // reviews below pass true.
                            mapReview(
                                it,
                                localRepository.configStaticUrl,
                                productsState.value?.tagsMap ?: pageState.value?.reviewTags ?: emptyMap(),
                                false
                            )
                        }
                        // The returned items become pagingFlow.items, which init copies into
                        // sortState.
                        PaginationResult(result, body.data.totalPages)
                    }

                    is ApiResult.Failure -> {
                        // The error goes through mapError, and the empty result with 0 pages
                        // leaves the list unchanged.
                        onError(ReviewsError.OnRequestError(response.error))
                        PaginationResult(emptyList(), 0)
                    }
                }
            }

            // With no arguments there is nothing to load, so every page comes back empty.
            null -> PaginationResult(emptyList(), 0)
            ReviewsArguments.ReviewType.UserReviewType -> {
                // The user's own reviews come from fetchProfile, which takes no page number, so
                // every page request issues the same call.
                val response = reviewsRepository.fetchProfile()
                when (response) {
                    is ApiResult.Success -> {
                        val body = response.value
                        // Empty-screen texts are sent only when newMessages is present, with null
                        // title or description turned into empty strings.
                        body.data.newMessages?.let {
                            sendEvent(
                                ReviewsAction.OnEmptyTextMapped(
                                    it.emptyReviewTitle ?: "",
                                    it.emptyReviewDescription ?: ""
                                )
                            )
                        }
                        sendEvent(ReviewsAction.OnReviewsLoaded)
                        sendEvent(ReviewsAction.OnSortingLoaded(body.data.listSort))
                        // In this mode pageState is never set, so the tags map has no fallback and
                        // an empty map is used whenever productsState holds no tags.
                        val result = body.data.reviews.map {
                            mapReview(
                                it,
                                localRepository.configStaticUrl,
                                productsState.value?.tagsMap ?: emptyMap(),
                                true
                            )
                        }
                        PaginationResult(result, body.data.totalPages)
                    }

                    is ApiResult.Failure -> {
                        onError(ReviewsError.OnRequestError(response.error))
                        PaginationResult(emptyList(), 0)
                    }
                }
            }
        }
    })

    /**
     * Applies one ReviewsAction to currentState. The list mixes summary, sorting and review items,
     * so each branch rewrites only its own kind of item and keeps the others in place.
     */
    private fun reduceReviewsIntent(
        action: ReviewsAction
    ): ReviewsViewState = with(currentState) {
        when (action) {
            is ReviewsAction.OnDataMapped -> copy(
                items = buildList {
                    // Non-review items such as the summary and the sorting item stay ahead of the
                    // review items. For example, [summary, sorting, oldA, oldB] with a new page
                    // [x, y, z] becomes [summary, sorting, x, y, z].
                    addAll(items.filterNot { it is ReviewItem })
                    addAll(action.items)
                }
            )

            ReviewsAction.OnReviewsLoaded -> copy(isLoading = false)
            ReviewsAction.OnLoadingStarted -> copy(isLoading = true)
            is ReviewsAction.OnReviewVotedSuccess -> copy(
                isLoading = false,
                items = items.map {
                    // Only the item whose id matches is replaced with the new counts and flags;
                    // every other item is kept unchanged.
                    when (it) {
                        is ReviewItem -> {
                            if (it.id == action.id) {
                                it.copy(
                                    hasUserLike = action.isUserLiked,
                                    hasUserDislike = action.isUserDisliked,
                                    likes = action.likeCount,
                                    dislikes = action.dislikeCount,
                                )
                            } else {
                                it
                            }
                        }

                        else -> it
                    }
                }
            )

            is ReviewsAction.OnCartCountUpdated -> copy(cartCount = action.count)
            is ReviewsAction.OnBuyButtonMapped -> copy(buyButtonState = action.buyButtonState)
            is ReviewsAction.OnMessageCountUpdated -> copy(unreadMessagesCount = action.count)
            is ReviewsAction.OnEmptyTextMapped -> copy(
                noData = ReviewsViewState.NoData(
                    title = action.title,
                    description = action.description
                )
            )

            is ReviewsAction.OnProductLoaded -> copy(product = action.product)
            is ReviewsAction.OnReviewSummaryLoaded -> if (items.any { it is ReviewsSummaryItem }) {
                // A rebuilt summary keeps the rating breakdown it already had.
                copy(
                    items = items
                        .map {
                            when (it) {
                                is ReviewsSummaryItem -> {
                                    ReviewsSummaryItem(
                                        bitrixId = action.bitrixId,
                                        voteCount = action.voteCount,
                                        averageRating = action.averageRating,
                                        textReview = action.textReview,
                                        ratingValue = it.ratingValue
                                    )
                                }

                                else -> it
                            }
                        }
                )
            } else {
                // No summary yet: it goes on top of the list
                copy(
                    items = listOf(
                        ReviewsSummaryItem(
                            bitrixId = action.bitrixId,
                            voteCount = action.voteCount,
                            averageRating = action.averageRating,
                            textReview = action.textReview,
                            ratingValue = null
                        )
                    ) + items
                )
            }

            is ReviewsAction.OnSortingLoaded -> if (items.any { it is ReviewSortingCountItem }) {
                // When a sorting item already exists, it is rebuilt from the new list, and its
                // current sorting is passed to toSortItem together with the first entry's code. A
                // null listSort yields an empty list.
                copy(
                    items = items.map {
                        if (it is ReviewSortingCountItem) {
                            it.copy(
                                sorting = action.listSort?.map { sort ->
                                    sort.toSortItem(it.sorting, action.listSort.firstOrNull()?.code)
                                } ?: emptyList()
                            )
                        } else {
                            it
                        }
                    }
                )
            } else {
                // The sorting item is placed right after the summary, or on top when there is none
                val summaryIndex = items.indexOfFirst { it is ReviewsSummaryItem }
                // Example: for [summary, a, b], summaryIndex is 0, so the new item goes to index
                // 1, giving [summary, sorting, a, b].
                if (summaryIndex != -1) {
                    copy(
                        items = items.toMutableList().apply {
                            add(
                                summaryIndex + 1,
                                ReviewSortingCountItem(
                                    action.listSort?.map { sort ->
                                        sort.toSortItem(emptyList(), action.listSort.firstOrNull()?.code)
                                    } ?: emptyList()
                                )
                            )
                        }
                    )
                } else {
                    // Without a summary, for example in user-review mode, the sorting item becomes
                    // the first element.
                    copy(
                        items = listOf(
                            ReviewSortingCountItem(
                                action.listSort?.map { sort ->
                                    sort.toSortItem(emptyList(), action.listSort.firstOrNull()?.code)
                                } ?: emptyList()
                            )
                        ) + items
                    )
                }
            }

            is ReviewsAction.OnVoteCountLoaded -> copy(
                items = items.map {
                    // If no sorting item exists yet, this action changes nothing; the paging load
                    // therefore sends OnSortingLoaded first.
                    if (it is ReviewSortingCountItem) {
                        it.copy(voteCount = action.count)
                    } else {
                        it
                    }
                }
            )

            is ReviewsAction.OnRatingValueLoaded -> copy(
                items = items.map {
                    // If no summary item exists yet, this action changes nothing and the breakdown
                    // is not kept.
                    if (it is ReviewsSummaryItem) {
                        it.copy(
                            ratingValue = action.ratingValue
                        )
                    } else {
                        it
                    }
                }
            )
        }
    }

    /**
     * Handles one ReviewsIntent. Vote intents start a network coroutine and return right away with
     * isLoading true, and the coroutine later sends OnReviewVotedSuccess or an error. Users who
     * are not logged in get ShowAuth and an unchanged state.
     */
    private fun reduceUserAction(
        intent: ReviewsIntent
    ): ReviewsViewState = with(currentState) {
        when (intent) {
            is ReviewsIntent.OnLikeClicked -> {
                if (localRepository.isLoggedIn) {
                    scope.launch {
                        val review = intent.review
                        // A like replaces an existing dislike. For example, with likes 5, dislikes
                        // 2 and hasUserDislike true, the new like sends dislikes 1 and likes 6.
                        val dislikesLocal = if (review.hasUserDislike) review.dislikes - 1 else review.dislikes
                        if (!review.hasUserLike) {
                            when (val result = reviewsRepository.fetchOrders(review.id, 1)) {
                                is ApiResult.Success -> sendEvent(
                                    ReviewsAction.OnReviewVotedSuccess(
                                        review.id,
                                        dislikesLocal,
                                        review.likes + 1,
                                        false,
                                        true
                                    )
                                )

                                is ApiResult.Failure -> onError(ReviewsError.OnRequestError(result.error))
                            }
                        } else {
                            // Removing a like: likes drop by one and both flags end up false. A
                            // failure here sends an error event.
                            when (val result = reviewsRepository.fetchOrders(review.id, 0)) {
                                is ApiResult.Success -> sendEvent(
                                    ReviewsAction.OnReviewVotedSuccess(
                                        review.id,
                                        dislikesLocal,
                                        review.likes - 1,
                                        false,
                                        false
                                    )
                                )

                                is ApiResult.Failure -> onError(ReviewsError.OnRequestError(result.error))
                            }
                        }
                    }
                    // This state is returned before the request finishes; OnReviewVotedSuccess or
                    // mapError clears isLoading afterwards.
                    copy(isLoading = true)
                } else {
                    sendEventThen(ReviewsEffect.ShowAuth)
                    this
                }
            }

            is ReviewsIntent.OnDislikeClicked -> {
                if (localRepository.isLoggedIn) {
                    scope.launch {
                        val review = intent.review
                        if (!review.hasUserDislike) {
                            when (val result = reviewsRepository.cancelOrder(review.id, 1)) {
                                is ApiResult.Success -> {
                                    // A dislike replaces an existing like. For example, with likes
                                    // 4, dislikes 1 and hasUserLike true, the new dislike sends
                                    // dislikes 2 and likes 3.
                                    val likesLocal = if (review.hasUserLike) review.likes - 1 else review.likes
                                    sendEvent(
                                        ReviewsAction.OnReviewVotedSuccess(
                                            review.id,
                                            review.dislikes + 1,
                                            likesLocal,
                                            true,
                                            false
                                        )
                                    )
                                }

                                is ApiResult.Failure -> onError(ReviewsError.OnRequestError(result.error))
                            }
                        } else {
                            // Removing a dislike lowers dislikes by one, leaves likes as they are
                            // and passes hasUserLike through unchanged.
                            when (val result = reviewsRepository.cancelOrder(review.id, 0)) {
                                is ApiResult.Success -> sendEvent(
                                    ReviewsAction.OnReviewVotedSuccess(
                                        review.id,
                                        review.dislikes - 1,
                                        review.likes,
                                        false,
                                        review.hasUserLike
                                    )
                                )

                                is ApiResult.Failure -> onError(ReviewsError.OnRequestError(result.error))
                            }
                        }
                    }
                    copy(isLoading = true)
                } else {
                    sendEventThen(ReviewsEffect.ShowAuth)
                    this
                }
            }

            is ReviewsIntent.OnDialogChangeQuantity -> {
                // With no buy-button state yet, the dialog change is ignored and the state stays
                // the same.
                buyButtonState?.let { buttonActionState ->
                    val newCount = intent.newQuantity
                    copy(
                        buyButtonState = handler(
                            event = QuantityEvent.OnChangeQuantity(
                                product = buttonActionState.copy(quantity = newCount),
                                quantityChangeType = if (newCount > buttonActionState.quantity) {
                                    // The change type is taken from the difference. With quantity
                                    // 2, a new quantity of 5 gives Increase(3), a new quantity of
                                    // 1 gives Decrease(1), and an equal value gives Decrease(0);
                                    // previousQuantity stays 2 in each case.
                                    QuantityEvent.OnChangeQuantity.QuantityChangeType.Increase(
                                        newCount - buttonActionState.quantity
                                    )
                                } else {
                                    QuantityEvent.OnChangeQuantity.QuantityChangeType.Decrease(
                                        buttonActionState.quantity - newCount
                                    )
                                },
                                previousQuantity = buttonActionState.quantity
                            ),
                            productRepository = productRepository,
                            gravityFieldRepository = gravityFieldRepository,
                            sendEvent = ::sendEventThen,
                            scope = scope,
                            onJobLaunched = { job ->
                                // Only the latest quantity update keeps running
                                activeJob?.cancel()
                                activeJob = job
                            },
                            cartAnalytics = {
                                pageState.value?.trackAddToCartDetail("reviews page")
                            }
                        )
                    )
                } ?: this
            }

            is ReviewsIntent.OnScrolled -> {
                // The position is passed to the page loader, and the state is returned unchanged;
                // any new items arrive later through pagingFlow.items.
                scope.launch {
                    pagingFlow.onIndexVisible(intent.position)
                }
                this
            }

            is ReviewsIntent.OnSortingApplied -> {
                // Only the chosen sorting is stored here. onStateChanged then restarts paging, and
                // because that runs after this state is applied, the loader reads the new
                // selectedSorting.
                copy(
                    items = items.map {
                        if (it is ReviewSortingCountItem) {
                            it.copy(
                                sorting = intent.sorting
                            )
                        } else {
                            it
                        }
                    }
                )
            }

            ReviewsIntent.OnRateButtonOffScreen -> copy(isRateButtonOnScreen = true)
            ReviewsIntent.OnRateButtonOnScreen -> copy(isRateButtonOnScreen = false)
        }
    }

    /**
     * For product reviews, the screen starts with a placeholder product that has only the id and
     * empty texts until OnProductLoaded replaces it; user reviews start with no product.
     */
    override fun getDefaultState(): ReviewsViewState = ReviewsViewState(
        items = emptyList(),
        product = (args?.reviewType as? ReviewsArguments.ReviewType.ProductReviewType)?.let {
            ReviewsViewState.Product(
                it.id,
                "",
                "",
                ""
            )
        }
    )

    /**
     * Runs after each new state has been applied. Only OnSortingApplied triggers extra work here:
     * the same reset-then-index-1 sequence that init uses for the first load.
     */
    override fun onStateChanged(
        newViewState: ReviewsViewState,
        event: ViewEvent
    ) {
        super.onStateChanged(newViewState, event)
        if (event is ReviewsIntent.OnSortingApplied) {
            // A new sorting reloads the reviews from the first page
            scope.launch {
                pagingFlow.reset()
                pagingFlow.onIndexVisible(1)
            }
        }
    }

    /**
     * A request error shows its message in a bottom snackbar, or an empty string when the message
     * is null, and clears isLoading. All other errors leave the state unchanged.
     */
    override fun mapError(
        event: ErrorState
    ): ReviewsViewState = when (event) {
        is ReviewsError.OnRequestError -> {
            sendEventThen(ReviewsEffect.ShowSnackInBottom(event.error.message.orEmpty()))
            currentState.copy(isLoading = false)
        }

        else -> currentState
    }

    /**
     * Routes each event by type: actions go to reduceReviewsIntent, intents to reduceUserAction,
     * and quantity and cart events to shared handlers. Any other event leaves the state unchanged.
     */
    override fun mapEvent(
        event: ViewEvent
    ): ReviewsViewState = with(currentState) {
        when (event) {
            is ReviewsAction -> {
                reduceReviewsIntent(event)
            }

            is ReviewsIntent -> {
                reduceUserAction(event)
            }

            is QuantityEvent -> {
                // Gives the buy-button logic the same repositories, scope, job tracking and
                // analytics hook as the dialog path, so both keep a single active quantity job.
                copy(
                    buyButtonState = handler(
                        event = event,
                        productRepository = productRepository,
                        gravityFieldRepository = gravityFieldRepository,
                        sendEvent = ::sendEventThen,
                        scope = scope,
                        onJobLaunched = { job ->
                            // Only the latest quantity update keeps running
                            activeJob?.cancel()
                            activeJob = job
                        },
                        cartAnalytics = {
                            pageState.value?.trackAddToCartDetail("reviews page")
                        }
                    )
                )
            }

            is CartEvent -> {
                // Cart events are reduced over the current items with a new empty map and empty
                // lists for each call, and the resulting list replaces items.
                copy(
                    items = reduce(
                        event,
                        items,
                        LinkedHashMap(),
                        scope,
                        productRepository,
                        emptyList(),
                        "YouPurchases",
                        "OTHER",
                        { sendEventThen(it) },
                        { sendEventThen(it) },
                        localRepository,
                        gravityFieldRepository,
                        "OTHER",
                        simpleStatisticsScreenName = "bought page",
                        favoritesIds = emptyList()
                    )
                )
            }

            else -> this
        }
    }

    companion object {}

    /**
     * Wiring order: the details request is started first, the first page waits for it, and then
     * every stream is collected on scope for as long as the view model lives.
     */
    init {
        // Only product reviews produce a details job; the other cases give null, so the later join
        // returns at once.
        val detailsJob = when (val reviewType = args?.reviewType) {
            is ReviewsArguments.ReviewType.ProductReviewType -> {
                scope.launch {
                    when (val products = productRepository.loadProductDetails(reviewType.id, "", false)) {
                        is ApiResult.Success -> {
                            val body = products.value
                            // Setting pageState lets productFlow send the summary, the product and
                            // the buy-button state.
                            pageState.value = body
                            eventReviewScreenAppear(
                                body.bitrixId.toString(),
                                body.rating.toString(),
                                body.voteCount.toString()
                            )
                        }

                        is ApiResult.Failure -> onError(ReviewsError.OnRequestError(products.error))
                    }
                }
            }

            null -> null
            ReviewsArguments.ReviewType.UserReviewType -> null
        }
        // The first page loads after the product details request has finished, so the tags map
        // is known when it is mapped.
        scope.launch {
            detailsJob?.join()
            pagingFlow.reset()
            pagingFlow.onIndexVisible(1)
        }
        // Each list from reviewsFlow replaces the review items in the state through OnDataMapped.
        reviewsFlow.onEach {
            sendEvent(
                ReviewsAction.OnDataMapped(it)
            )
        }.launchIn(scope)
        cartBadgeCount.onEach {
            sendEvent(ReviewsAction.OnCartCountUpdated(it))
        }.launchIn(scope)
        productFlow.onEach {
            sendEvent(ReviewsAction.OnBuyButtonMapped(it))
        }.launchIn(scope)
        // distinctUntilChanged skips repeated equal lists, and the badge count is the number of
        // unread notifications. For example, three notifications with one read give 2.
        pushNotificationRepository.messageFlow.distinctUntilChanged().onEach {
            sendEvent(ReviewsAction.OnMessageCountUpdated(it.count { notification -> !notification.isRead }))
        }.launchIn(scope)
        // Copying each page list into sortState is the only link between the loader and the screen
        // list.
        pagingFlow.items.onEach {
            sortState.value = it
        }.launchIn(scope)
    }

    /**
     * Creates the view model for the given arguments, which may be null.
     */
    interface ReviewsViewModelFactory {
        fun create(args: ReviewsArguments?): ReviewsViewModel
    }
}
