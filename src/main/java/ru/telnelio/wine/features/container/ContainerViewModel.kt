/*
 * Drives the app's main container screen by reducing container and search events into
 * ContainerViewState and sending ContainerAction navigation requests through sendEventThen.
 * mapEvent hands ContainerEvent values to reduceContainerEvent and SearchEvent values to
 * reduceIntent. The init block starts collectors for initial data, the cart badge, unread
 * notifications and the bonus balance, which feed events back through sendEvent, along with a
 * timed loop that rotates the search hint. Deeplinks go through parseDeeplink, which resolves web
 * links on the server and turns app links into routes in handleDeeplinkRoute. OnFragmentShowed
 * rebuilds the toolbar with shouldHideToolbar and buildToolbarState, and OnResumed and OnPaused
 * start and stop the bonus polling job and the hint rotation together.
 */
package ru.telnelio.wine.features.container

import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import cart.remote.CartRepository
import cart.CartRefreshEvent
import cart.CartRefreshOutput
import app.deeplink.CatalogHostFragment
import catalog.categories.ui.CategoriesFragment
import deeplink.DeeplinkRoute
import api.client.EventsRepository
import app.gravity.GravityFieldRepository
import app.ui.items.SearchScrollingHint
import app.home2.HomeRepository
import app.profile.HostFragment
import app.hints.InitialDataRepository
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import app.local.AppPreferences
import app.logging.Logger
import app.favorite.flow.ProfileRepository
import app.push.PushNotificationRepository
import config.RemoteConfigSource
import app.result.Result
import splash.SplashRetry.retryUntil
import app.catalog.CatalogFragment
import app.ui.base.BaseViewModel
import ru.telnelio.wine.features.core.ContainerScreen
import app.ui.base.ErrorState
import ru.telnelio.wine.features.core.FragmentToolbarRegrets
import app.ui.base.ImagePicker as HostHolder
import ru.telnelio.wine.features.core.SearchableFragment
import app.ui.base.ViewEvent
import ru.telnelio.wine.service.api.requests.gravityfield.KeywordSearchRequest
import ru.telnelio.wine.utils.plugin.eventPushOpen
import ru.telnelio.wine.utils.plugin.eventWebLinkOpen
import ru.telnelio.wine.utils.plugin.reportYandexMetricaProperty
import searchoutput.SearchOutput
import searchoutput.SearchOutputEvent
import app.di.ContainerViewState
import app.di.parseQueryString
import app.settings.AppSettings
import home.toolbar.HomeToolbar
import app.util2.DateRangeFormatter

/**
 * Takes twelve collaborators; localRepository overrides a property of BaseViewModel and is also
 * used to build search request JSON and read the static config URL.
 */
class ContainerViewModel(
    private val gravityFieldRepository: GravityFieldRepository,
    private val searchOutput: SearchOutput,
    private val profileRepository: ProfileRepository,
    private val remoteConfigRepository: RemoteConfigSource,
    override var localRepository: AppPreferences,
    private val initialDataRepository: InitialDataRepository,
    private val cartRepository: CartRepository,
    private val eventsRepository: EventsRepository,
    private val pushNotificationRepository: PushNotificationRepository,
    private val cartRefreshOutput: CartRefreshOutput,
    private val systemConfigRepository: AppSettings,
    private val homeRepository: HomeRepository
) : BaseViewModel<ContainerViewState>() {

    /**
     * Holds the pending debounced query emission from OnSearchInput; each new input cancels it
     * before launching a replacement.
     */
    private var searchJob: Job? = null
    /**
     * Wall-clock millis of the last ShowNextHint reduction; starting at 0 means the first loop
     * check compares the current time against 0, so the first tick with rotation enabled always
     * shows a hint.
     */
    private var lastHintTime: Long = 0L
    /**
     * Profile refresh loop started by startPolling; it is cancelled before every restart and
     * nulled by stopPolling, so at most one loop runs through these two methods.
     */
    private var pollingJob: Job? = null
    /**
     * Starts true so hint rotation works before the first OnResumed; PauseHintsScroll clears it and
     * ResumeHintsScroll sets it again.
     */
    private val isRefreshing = AtomicBoolean(true)

    /**
     * The preference change stream is converted from Rx with asFlow so init can collect it with
     * launchIn like the other sources.
     */
    private val cartBadgeCount =
        localRepository.getPreferenceIntegerChange("CART_BADGE_COUNT", true, 0).asFlow()

    /**
     * distinctUntilChanged keeps an identical message list from emitting
     * OnCountNotificationsChanged again.
     */
    private val unreadNotifications = pushNotificationRepository.messageFlow
        .distinctUntilChanged()

    init {
        // Returns at once when the initial data is already initialized, so a recreated view model
        // does not refetch it.
        loadInitialData()
        // The notification permission request waits 3 seconds after creation, on its own coroutine
        // so the rest of init is not held up.
        scope.launch {
            delay(3000L)
            sendEventThen(ContainerAction.RequestNotificationPermission)
        }
        // On the first creation only the onboarding flag is set; InitInAppStoryManager is sent
        // only when the flag was already set before this creation.
        if (localRepository.isOnboardingShown) {
            sendEventThen(ContainerAction.InitInAppStoryManager)
        } else {
            localRepository.markOnboardingShown()
        }
        // Rotates the search hint while hints are enabled and the interval has passed
        scope.launch {
            // The loop first waits one full interval, so no automatic rotation happens during the
            // first 15 seconds.
            delay(getTimeoutMillis())
            while (true) {
                val refreshed = isRefreshing.get()
                // For example, with lastHintTime 20000 and a current time of 36000 the difference
                // is 16000, above the 15000 interval, so a hint is shown if rotation is enabled.
                val passedTimeToShowHint = System.currentTimeMillis() - lastHintTime
                // The loop sleeps the same interval it compares against, so a ShowNextHint
                // between ticks resets lastHintTime and the next automatic rotation is skipped for
                // that tick.
                if (refreshed && passedTimeToShowHint > getTimeoutMillis()) {
                    sendEvent(ContainerEvent.ShowNextHint)
                }
                delay(getTimeoutMillis())
            }
        }
        // ShowOverview is sent on every creation, after the collectors and the loop are started.
        sendEventThen(ContainerAction.ShowOverview)

        // Each initial data emission becomes OnInitDataLoaded, which replaces the hint list.
        initialDataRepository
            .stateFlow
            .onEach { sendEvent(ContainerEvent.OnInitDataLoaded(it)) }
            .launchIn(scope)

        // Each stored cart badge value becomes OnCountProductChanged, so the badge follows the
        // preference.
        cartBadgeCount
            .onEach { sendEvent(ContainerEvent.OnCountProductChanged(it!!)) }
            .launchIn(scope)

        unreadNotifications
            .onEach {
                // Only unread items are counted; a list of five messages with two read gives 3.
                sendEvent(ContainerEvent.OnCountNotificationsChanged(it.count { item -> !item.isRead }))
            }
            .launchIn(scope)

        profileRepository.bonusesBalance
            .onEach {
                // The balance is reported as an analytics property, as a string, on each emission
                // before the state is updated.
                reportYandexMetricaProperty("credits_amount", it.toString())
                sendEvent(ContainerEvent.OnBonusesBalanceChanged(it))
            }
            .launchIn(scope)

    }

    override fun getDefaultState() = ContainerViewState()

    /**
     * OnSearchTapped cleared the general and ordinary toolbars, so after OnSearchClose the toolbar
     * is rebuilt for the current fragment as if no dialog were shown.
     */
    override fun onStateChanged(newViewState: ContainerViewState, event: ViewEvent) {
        // The base handling runs first, so the state has already been applied when the toolbar is
        // rebuilt below.
        super.onStateChanged(newViewState, event)
        if (event is SearchEvent.OnSearchClose) {
            // isSuggestOnScreen is passed as false because the suggestions were just hidden by
            // OnSearchClose.
            handleEvent(
                SearchEvent.OnFragmentShowed(
                    fragment = event.currentFragment,
                    isSuggestOnScreen = false
                )
            )
        }
    }

    /**
     * Any error only clears isLoading and keeps every other field, which ends the loading started
     * by RequestSharedCart, CalculateShowingEvent or OnMergeSharedCart.
     */
    override fun mapError(event: ErrorState): ContainerViewState {
        return (currentState as ContainerViewState).copy(isLoading = false)
    }

    /**
     * Events that are neither ContainerEvent nor SearchEvent leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent) = when (event) {
        is ContainerEvent -> reduceContainerEvent(event)
        is SearchEvent -> reduceIntent(event)
        else -> currentState
    }

    /**
     * Reduces container events; some branches also start coroutines or send actions before
     * returning the new state.
     */
    private fun reduceContainerEvent(c: ContainerEvent): ContainerViewState {
        return when (c) {
            ContainerEvent.ShowNextHint -> {
                lastHintTime = System.currentTimeMillis()
                // The index wraps around the list; with 3 hints and index 2 the next is (2 + 1) %
                // 3 = 0, and an empty list gives 0.
                val needShowHintPosition = if (currentState.hints.isEmpty()) {
                    0
                } else {
                    (currentState.currentShowedHint + 1) % currentState.hints.size
                }
                Logger.logDebug("need show hint: $needShowHintPosition")
                currentState.copy(currentShowedHint = needShowHintPosition)
            }
            is ContainerEvent.OnInitDataLoaded -> {
                // Entries that are not strings are dropped and a null list gives no hints;
                // currentShowedHint is kept, so readers use getOrNull in case it is past the new
                // end.
                val hints = c.initialData.hintForSearch
                    ?.filterIsInstance<String>()
                    ?.map { SearchScrollingHint(it) }
                    ?: emptyList()
                Logger.logDebug("hints: ContainerDataEvent.OnInitDataLoaded hints: $hints")
                currentState.copy(hints = hints)
            }
            is ContainerEvent.OnShareCartLoaded -> {
                val cart = c.entity
                // The static URL from preferences and the share key go to the dialog with the
                // cart, and isLoading set by RequestSharedCart is cleared here.
                val baseUrl: String = localRepository.getConfigStaticUrl()
                val code: String = c.key
                sendEventThen(
                    ContainerAction.ShowCartShareDialog(
                        entity = cart,
                        staticUrl = baseUrl,
                        key = code
                    )
                )
                currentState.copy(isLoading = false)
            }
            is ContainerEvent.RequestSharedCart -> {
                // The cart loads asynchronously, so the state shows loading until
                // OnShareCartLoaded or an error arrives.
                loadSharedCart(c.key)
                currentState.copy(isLoading = true)
            }
            ContainerEvent.OnMergedSharedCart -> {
                // After a shared cart is merged, other cart screens are asked to refresh through
                // cartRefreshOutput.
                cartRefreshOutput.emit(CartRefreshEvent.RefreshCart)
                currentState.copy(isLoading = false)
            }
            // Clears the loading set by CalculateShowingEvent once the event type has been
            // resolved.
            ContainerEvent.OnEventDetailsLoaded -> currentState.copy(isLoading = false)
            is ContainerEvent.CalculateShowingEvent -> {
                // The details request runs in the background while this branch returns a loading
                // state at once.
                scope.launch {
                    when (val result = eventsRepository.getEventDetailed(c.eventId)) {
                        is Result.Success -> {
                            val response = result.value
                            // Only the "degustation" type opens the degustation screen, and every
                            // other type opens a regular event. A response without an id opens
                            // nothing.
                            if (response?.data?.type == "degustation") {
                                response.data.id?.let {
                                    sendEventThen(
                                        ContainerAction.ShowEvent(
                                            ContainerAction.ShowEvent.EventType.Tasting(it.toLong())
                                        )
                                    )
                                }
                            } else {
                                response?.data?.id?.let {
                                    sendEventThen(
                                        ContainerAction.ShowEvent(
                                            ContainerAction.ShowEvent.EventType.Event(it.toLong())
                                        )
                                    )
                                }
                            }
                            // Sent after either branch, including when the response has no id, so
                            // a successful request always ends the loading.
                            sendEvent(ContainerEvent.OnEventDetailsLoaded)
                        }
                        is Result.Failure -> onError(ContainerResult.RequestFailed(result.error))
                    }
                }
                currentState.copy(isLoading = true)
            }
            is ContainerEvent.OnCountNotificationsChanged -> {
                currentState.copy(unreadMessagesCount = c.count)
            }
            is ContainerEvent.OnCountProductChanged -> {
                currentState.copy(cartCount = c.count)
            }
            is ContainerEvent.OnBonusesBalanceChanged -> {
                // withBalance applies only when a general toolbar exists. bonusesBalance is stored
                // anyway and passed to buildToolbarState on the next OnFragmentShowed.
                val updatedGeneralToolbar = currentState.toolbar.generalToolbar?.copy(bonuses = c.balance)
                    ?: currentState.toolbar.generalToolbar
                currentState.copy(
                    toolbar = currentState.toolbar.copy(generalToolbar = updatedGeneralToolbar),
                    bonusesBalance = c.balance
                )
            }
        }
    }

    /**
     * Reduces search and lifecycle intents from the screen; several branches forward to other
     * events through handleEvent or sendEvent.
     */
    private fun reduceIntent(c: SearchEvent): ContainerViewState {
        return when (c) {
            is SearchEvent.SearchSubmitted -> {
                // The keyword search request is fired and its result is not used here; the results
                // screen opens without waiting for it.
                scope.launch {
                    gravityFieldRepository.search(
                        KeywordSearchRequest(c.query).createJson(localRepository)
                    )
                }
                sendEventThen(ContainerAction.ShowSearchResults(c.query))
                currentState.copy(isSearchSuggestionVisible = false)
            }
            is SearchEvent.OnSearchTapped -> {
                // Pausing first keeps the rotation loop from changing the hint while the search
                // field has focus.
                handleEvent(SearchEvent.PauseHintsScroll)
                sendEventThen(ContainerAction.FocusSearch)
                // The hint on screen becomes the search field hint; getOrNull gives null for an
                // empty list or an index past the end, and then no hint is set.
                val hint = currentState.hints.getOrNull(currentState.currentShowedHint)
                if (hint != null) {
                    sendEventThen(ContainerAction.SetSearchHint(hint.text))
                }
                if (c.isNeedRequestEmptySuggestion) {
                    // An empty query is published so suggestions for empty input can be shown when
                    // the caller asks for them.
                    searchOutput.emit(SearchOutputEvent.SearchQuery(""))
                }
                // The search toolbar is created without a filter button and the other two toolbars
                // are removed; onStateChanged rebuilds them after OnSearchClose.
                currentState.copy(
                    toolbar = currentState.toolbar.copy(
                        generalToolbar = null,
                        ordinaryToolbar = null,
                        searchToolbar = HomeToolbar.SearchToolbar(false)
                    ),
                    isSearchSuggestionVisible = true
                )
            }
            SearchEvent.ResumeHintsScroll -> {
                // Re-enables the rotation loop; the next tick shows a hint only if the interval
                // since lastHintTime has passed.
                isRefreshing.set(true)
                currentState
            }
            is SearchEvent.OnSearchSubmit -> {
                // Same request and navigation as SearchSubmitted, but the suggestion visibility is
                // left as it is.
                scope.launch {
                    gravityFieldRepository.search(
                        KeywordSearchRequest(c.query).createJson(localRepository)
                    )
                }
                sendEventThen(ContainerAction.ShowSearchResults(c.query))
                currentState
            }
            is SearchEvent.OnSearchInput -> {
                // Debounces query updates: only the last change within 500 ms is published
                scope.launch {
                    // The cancel and the new launch run inside a coroutine; typing "w" at 0 ms and
                    // "wi" at 300 ms publishes only "wi", at about 800 ms.
                    searchJob?.cancel()
                    searchJob = launch {
                        delay(500L)
                        searchOutput.emit(SearchOutputEvent.SearchQuery(c.query))
                    }
                }
                currentState
            }
            SearchEvent.OnEmptySearchSubmit -> {
                // An empty submit searches the hint on screen; with no hint nothing is searched or
                // opened, but the suggestions are still hidden.
                val hint = currentState.hints.getOrNull(currentState.currentShowedHint)
                if (hint != null) {
                    scope.launch {
                        gravityFieldRepository.search(
                            KeywordSearchRequest(hint.text).createJson(localRepository)
                        )
                    }
                    sendEventThen(ContainerAction.ShowSearchResults(hint.text))
                }
                currentState.copy(isSearchSuggestionVisible = false)
            }
            is SearchEvent.OnFragmentShowed -> {
                val fragment = c.fragment
                val state = currentState
                // The previous hidden flag is passed in because a DialogFragment keeps it
                // unchanged.
                val hideToolbar = shouldHideToolbar(fragment, currentState.isToolbarHidden)
                // buildToolbarState returns null for dialogs, and then the current toolbar is
                // kept.
                val toolbar = buildToolbarState(fragment, c.isSuggestOnScreen, currentState.bonusesBalance)
                state.copy(isToolbarHidden = hideToolbar, toolbar = toolbar ?: currentState.toolbar)
            }
            SearchEvent.OnPaused -> {
                // Pausing stops both the hint rotation and the bonus polling; OnResumed restarts
                // them in the reverse order.
                handleEvent(SearchEvent.PauseHintsScroll)
                stopPolling()
                currentState
            }
            SearchEvent.OnResumed -> {
                startPolling()
                handleEvent(SearchEvent.ResumeHintsScroll)
                currentState
            }
            SearchEvent.PauseHintsScroll -> {
                isRefreshing.set(false)
                currentState
            }
            SearchEvent.ShowNextHint -> {
                // Forwarded as a ContainerEvent so the same reducer advances the index and resets
                // lastHintTime.
                sendEvent(ContainerEvent.ShowNextHint)
                currentState
            }
            is SearchEvent.OnDeepLink -> {
                parseDeeplink(c.deepLink)
                currentState
            }
            is SearchEvent.OnMergeSharedCart -> {
                // The share key is merged into the user's cart; loading stays on until
                // OnMergedSharedCart or an error.
                validateCartCode(c.key)
                currentState.copy(isLoading = true)
            }
            is SearchEvent.OnSearchClose -> {
                // Only resumes hints and hides suggestions here; the toolbar is rebuilt afterwards
                // in onStateChanged.
                handleEvent(SearchEvent.ResumeHintsScroll)
                currentState.copy(isSearchSuggestionVisible = false)
            }
            SearchEvent.OnNeedHideSuggestions -> {
                currentState.copy(isSearchSuggestionVisible = false)
            }
            is SearchEvent.OnPushOpen -> {
                scope.launch {
                    // A push id with no stored message is not tracked.
                    val notification = pushNotificationRepository.findMessage(c.pushId)
                    if (notification != null) {
                        eventPushOpen(notification.title, notification.message, notification.deeplink)
                    }
                }
                currentState
            }
        }
    }

    /**
     * Maps the uri authority to a route and sends the matching navigation; routes that need an id
     * read it from the last path segment.
     */
    private fun handleDeeplinkRoute(uri: Uri) {
        when (DeeplinkRoute.resolve(uri.authority)) {
            DeeplinkRoute.PRODUCT -> {
                // An empty or missing segment sends nothing; for a query such as
                // redirect_from=promo&x=1 the list gets "promo", the first match wins, and keys
                // only need to contain redirect_from.
                uri.lastPathSegment?.let { id ->
                    if (id.isNotEmpty()) {
                        val fromParams = uri.query
                        val from = ArrayList<String>()
                        if (null != fromParams) {
                            val args = fromParams.split("&".toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            args.forEach {
                                val arg = it.split("=".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                // Pieces that do not split into exactly two parts, such as a=b=c
                                // or a bare flag, are skipped.
                                if (arg.size == 2) {
                                    if (arg.get(0).contains("redirect_from")) {
                                        from.add(arg[1])
                                    }
                                }
                            }
                        }
                        val redirectFrom = if (from.isNotEmpty()) from[0] else null
                        // The id must parse as an Int; "123" gives 123L, while a non-numeric id or
                        // one outside Int range sends nothing.
                        val productId = id.toIntOrNull()?.toLong() ?: return@let
                        sendEventThen(ContainerAction.ShowProduct(productId, redirectFrom))
                    }
                }
            }
            DeeplinkRoute.PRODUCTS -> {
                sendEventThen(ContainerAction.ShowCatalog(uri))
            }
            // With a last path segment the segment is used as the share key and the shared cart is
            // loaded; without one the cart screen opens.
            DeeplinkRoute.CART -> {
                val cartId = uri.lastPathSegment;
                cartId?.let {
                    sendEvent(ContainerEvent.RequestSharedCart(it))
                } ?: run {
                    sendEventThen(ContainerAction.ShowCart)
                }
            }
            DeeplinkRoute.PROMO -> {
                uri.lastPathSegment?.let { id ->
                    if (id.isNotEmpty()) {
                        val queryParams = uri.query
                        // A non-numeric promo id sends nothing; otherwise the whole query string
                        // is parsed into parameters for the promo screen.
                        val promoId = id.toIntOrNull() ?: return@let
                        val params = parseQueryString(queryParams)
                        sendEventThen(ContainerAction.ShowPromo(promoId, params))
                    }
                }
            }
            DeeplinkRoute.EVENTS -> {
                // A missing, empty or non-numeric id opens the event list instead of a single event.
                val eventId = uri.lastPathSegment
                val eventNumber = eventId?.toLongOrNull()
                if (eventNumber != null) {
                    sendEvent(ContainerEvent.CalculateShowingEvent(eventNumber))
                } else {
                    sendEventThen(ContainerAction.ShowEventList(uri))
                }
            }

            DeeplinkRoute.PROFILE -> {
                sendEventThen(ContainerAction.ShowProfile)
            }
            DeeplinkRoute.ORDERS -> {
                val orderId = uri.lastPathSegment
                // An order id is passed as a string without a numeric check; a missing or empty
                // one opens the order history.
                if (orderId != null && orderId.isNotEmpty()) {
                    sendEventThen(ContainerAction.ShowOrder(orderId))
                } else {
                    sendEventThen(ContainerAction.ShowOrderHistory)
                }
            }
            DeeplinkRoute.FAVORITES -> {
                sendEventThen(ContainerAction.ShowFavorites)
            }
            DeeplinkRoute.OVERVIEW -> {
                sendEventThen(ContainerAction.ShowOverview)
            }

            DeeplinkRoute.EVRENIX -> {
                // The id becomes null when the segment is missing, empty or fails isNumeric, and
                // the screen is still opened with that null id.
                val id: Long? = uri.lastPathSegment?.let {
                    if (it.isNotEmpty() && DateRangeFormatter.isNumeric(it)) it.toLong() else null
                }
                sendEventThen(ContainerAction.ShowEvreNix(id))
            }

            DeeplinkRoute.ARTICLE -> {
                // The article id is kept as a string with no numeric check, but an empty one sends
                // nothing.
                uri.lastPathSegment?.let { id ->
                    if (id.isNotEmpty()) {
                        sendEventThen(ContainerAction.ShowArticle(id))
                    }
                }
            }
            DeeplinkRoute.ARTICLES -> {
                sendEventThen(ContainerAction.ShowArticles)
            }
            DeeplinkRoute.BOUGHT -> {
                sendEventThen(ContainerAction.ShowBought)
            }
            DeeplinkRoute.CATEGORIES -> {
                sendEventThen(ContainerAction.ShowCatalog(uri))
            }
            DeeplinkRoute.DISCOUNT_CARD -> {
                sendEventThen(ContainerAction.ShowDiscountCard)
            }
            DeeplinkRoute.PRODUCT_REVIEW -> {
                // The review id must pass isNumeric before it is converted with toInt and then
                // toLong.
                uri.lastPathSegment?.let { id ->
                    if (id.isNotEmpty() && DateRangeFormatter.isNumeric(id)) {
                        sendEventThen(ContainerAction.ShowProductReview(id.toInt().toLong()))
                    }
                }
            }
            DeeplinkRoute.CASH_BACK -> {
                sendEventThen(ContainerAction.ShowCashBack)
            }
            DeeplinkRoute.DEGUSTATION_INDIVIDUAL -> {
                sendEventThen(ContainerAction.ShowDegustationIndividual)
            }
            DeeplinkRoute.HELP -> {
                sendEventThen(ContainerAction.ShowHelp(uri))
            }
            DeeplinkRoute.CATALOG -> {
                sendEventThen(ContainerAction.ShowCatalog(uri))
            }
            DeeplinkRoute.REFERRAL -> {
                sendEventThen(ContainerAction.ShowReferral)
            }
            // An unknown route is only logged and opens nothing.
            DeeplinkRoute.UNKNOWN -> {
                Logger.logError(null, "Unknown deeplink: $uri")
            }
            else -> {
                // Any route not handled above opens the full uri string in a web view.
                val url = uri.toString()
                sendEventThen(ContainerAction.ShowWebView(url = url))
            }
        }
    }

    /**
     * Checks the fragment itself and then only its direct parent, so a host two levels up is not
     * found.
     */
    private fun findHostFragment(fragment: Fragment): HostHolder? {
        val parentHost = fragment.parentFragment
        return when {
            fragment is HostHolder -> fragment
            parentHost is HostHolder -> parentHost
            else -> null
        }
    }

    /**
     * Looks one level into CatalogHostFragment for the toolbar settings.
     */
    private fun findToolbarHost(fragment: Fragment): FragmentToolbarRegrets? {
        return when {
            fragment is FragmentToolbarRegrets -> fragment
            fragment is CatalogHostFragment -> {
                if (fragment.contentFragment is FragmentToolbarRegrets) {
                    fragment.contentFragment as FragmentToolbarRegrets
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * True for a categories screen shown directly or as the content of CatalogHostFragment; it
     * decides whether the search toolbar gets a filter button.
     */
    private fun hasFilterScreen(fragment: Fragment): Boolean {
        return fragment is CatalogHostFragment && fragment.contentFragment is CategoriesFragment ||
                fragment is CategoriesFragment
    }

    /**
     * A catalog counts as standalone whether it is shown directly or wrapped in
     * CatalogHostFragment.
     */
    private fun isCatalogScreen(fragment: Fragment): Boolean {
        return fragment is CatalogFragment && fragment.isStandalone() ||
                fragment is CatalogHostFragment && fragment.contentFragment is CatalogFragment && (fragment.contentFragment as CatalogFragment).isStandalone()
    }

    /**
     * Merges the shared cart key through the repository; success sends OnMergedSharedCart and
     * failure goes to onError.
     */
    private fun validateCartCode(c: String) {
        scope.launch {
            when (val event = cartRepository.addCartShare(c)) {
                is Result.Success -> sendEvent(ContainerEvent.OnMergedSharedCart)
                is Result.Failure -> onError(ContainerResult.RequestFailed(event.error))
            }
        }
    }

    /**
     * Links starting with http are tracked first; http or https links with a host are resolved on
     * the server, and anything else is routed locally.
     */
    private fun parseDeeplink(c: Uri) {
        Logger.logDebug("parseDeeplink: " + c)
        if (c.toString().startsWith("http")) {
            trackWebLinkOpen(c)
        }
        if (null != c.host && (c.scheme == "http" || c.scheme == "https")) {
            // The server response can hold a deeplink or a web link; a non-empty deeplink wins and
            // is parsed again, otherwise a non-empty link opens a web view.
            viewModelScope.launch {
                when (val result = pushNotificationRepository.registerToken(c.toString())) {
                    is Result.Success -> {
                        val container = result.value?.data
                        val deeplnik = container?.deeplnik
                        if (container != null && deeplnik != null && deeplnik.length > 0) {
                            val deeplinkUri = Uri.parse(container.deeplnik)
                            parseDeeplink(deeplinkUri)
                        } else if (null != container) {
                            val link = container.link
                            if (link != null && link.length > 0) {
                                sendEventThen(ContainerAction.ShowWebView(container.link))
                            }
                        }
                    }
                    is Result.Failure -> {
                        // On failure the link is only logged and no screen opens.
                        Logger.logError(null, "Error while decoding deeplink: " + result.error)
                    }
                }
            }
        } else {
            // The string is wrapped into an exampleapp uri with a .path suffix and parsed again;
            // its scheme is not http, so the second pass goes to handleDeeplinkRoute.
            if (c.toString().startsWith("redirect.appmetrica.yandex")) {
                val uri = Uri.parse("exampleapp:/" + c + ".path")
                parseDeeplink(uri)
            } else {
                handleDeeplinkRoute(c)
            }
        }
    }

    /**
     * Fetches the shared cart for the key and passes the key on with it, because the share dialog
     * needs both.
     */
    private fun loadSharedCart(c: String) {
        scope.launch {
            when (val params = cartRepository.shareProducts(c)) {
                is Result.Success -> {
                    var cart = params.value.data
                    sendEvent(ContainerEvent.OnShareCartLoaded(cart, c))
                }
                is Result.Failure -> onError(ContainerResult.RequestFailed(params.error))
            }
        }
    }

    /**
     * Missing tracking parameters are sent as empty strings; with no question mark indexOf gives
     * -1 and substring(0) keeps the whole uri, otherwise only the text after the first question
     * mark is sent.
     */
    private fun trackWebLinkOpen(uri: Uri) {
        var utm_source = uri.getQueryParameter("utm_source")
        var utm_medium = uri.getQueryParameter("utm_medium")
        var utm_campaign = uri.getQueryParameter("utm_campaign")
        var utm_content = uri.getQueryParameter("utm_content")
        var utm_term = uri.getQueryParameter("utm_term")
        var ysclid = uri.getQueryParameter("ysclid")
        var appmetrica_tracking_id = uri.getQueryParameter("appmetrica_tracking_id")
        var url = uri.toString()
        var indexOf = uri.toString().indexOf("?")
        url = url.substring(indexOf + 1)
        var path = uri.path ?: ""
        eventWebLinkOpen(
            path,
            utm_source.orEmpty(),
            utm_medium.orEmpty(),
            utm_campaign.orEmpty(),
            utm_content.orEmpty(),
            utm_term.orEmpty(),
            ysclid.orEmpty(),
            url,
            appmetrica_tracking_id.orEmpty()
        )
    }

    /**
     * A dialog keeps the previous hidden flag z; a host holder, either the fragment or its direct
     * parent, hides the toolbar when it is not available; every other fragment shows it.
     */
    fun shouldHideToolbar(currentFragment: Fragment, z: Boolean): Boolean {
        return when {
            currentFragment is DialogFragment -> z

            currentFragment is HostHolder -> !currentFragment.isAvailable()
            currentFragment.parentFragment is HostHolder -> !(currentFragment.parentFragment as HostHolder).isAvailable()

            else -> false
        }
    }

    /**
     * z means suggestions are on screen and n is the bonus balance; a null result for dialogs
     * tells OnFragmentShowed to keep the current toolbar.
     */
    fun buildToolbarState(
        newFragment: Fragment,
        z: Boolean,
        n: Int?
    ): HomeToolbar? {
        if (newFragment is DialogFragment) return null

        val content = (newFragment as? CatalogHostFragment)?.contentFragment
        // Fullscreen is read from the fragment or its direct parent, and it suppresses the
        // ordinary toolbar below.
        val isHostFullscreen = when {
            newFragment is HostFragment -> newFragment.isFullscreen
            newFragment.parentFragment is HostFragment ->
                (newFragment.parentFragment as? HostFragment)?.isFullscreen == true
            else -> false
        }
        val isStandaloneCatalog = isCatalogScreen(newFragment)

        // A shown dialog also counts as hiding the main toolbar, so the result is a search toolbar
        // without a filter button and no general or ordinary toolbar, the same shape OnSearchTapped
        // sets.
        val shouldHideMainToolbar =
            newFragment is CatalogHostFragment ||
                    (content is CategoriesFragment && content.isSearchMode) ||
                    (newFragment is CategoriesFragment && newFragment.isSearchMode) ||
                    z

        // The general toolbar with the balance appears only for searchable fragments while
        // suggestions are hidden.
        val generalToolbar = if (newFragment is SearchableFragment && !z) {
            HomeToolbar.GeneralToolbar(n)
        } else {
            null
        }

        val hostFragment = findHostFragment(newFragment)
        val toolbarHost = findToolbarHost(newFragment)

        // A searchable fragment that is not a standalone catalog and not in search mode, with z
        // false, gets both a general and an ordinary toolbar and no search toolbar; a
        // ContainerScreen always passes this check.
        val ordinaryToolbar = if ((hostFragment?.isAvailable() == false && !isStandaloneCatalog) ||
            (!shouldHideMainToolbar && generalToolbar != null && !isStandaloneCatalog) ||
            newFragment is ContainerScreen
        ) {
            // The back button is shown only when the toolbar host says so; a missing host gives no
            // back button.
            if (!z && !isHostFullscreen) HomeToolbar.OrdinaryToolbar(toolbarHost?.hasBackButton == true) else null
        } else {
            null
        }

        val searchToolbar = if (shouldHideMainToolbar) {
            // The filter button needs a categories screen and is hidden while suggestions are
            // shown.
            HomeToolbar.SearchToolbar(hasFilterScreen(newFragment) && !z)
        } else {
            null
        }

        // The search result toolbar is shown exactly when the screen is a standalone catalog.
        return HomeToolbar(
            generalToolbar = generalToolbar,
            ordinaryToolbar = ordinaryToolbar,
            searchToolbar = searchToolbar,
            isSearchResultToolbarVisible = isStandaloneCatalog
        )
    }

    /**
     * Both launches run in GlobalScope, so they are not cancelled with this view model and run
     * independently of each other.
     */
    fun loadInitialData() {
        if (initialDataRepository.isInitialized()) {
            Logger.logDebug("have initialData, skip update")
            return
        }
        Logger.logDebug("update initialData")
        GlobalScope.launch {
            initialDataRepository.updateInitialData()
        }
        GlobalScope.launch {
            // When fetching the device id does not succeed within retryUntil, the session, cities
            // and home steps are all skipped.
            val retryEvent = retryUntil {
                systemConfigRepository.fetchDeviceId()
            }
            if (!retryEvent) return@launch
            gravityFieldRepository.fetchSession()
            val homeConfigLoaded = retryUntil {
                systemConfigRepository.fetchCities()
            }
            // The home data loads only after the cities fetch succeeds, and it runs after
            // fetchSession.
            if (homeConfigLoaded) {
                homeRepository.loadGravityStay()
            }
        }
    }

    companion object {
        /**
         * The 15 second value is the first delay, the loop sleep and the threshold in the hint
         * rotation check.
         */
        private val TIMEOUT_MS: Long = TimeUnit.SECONDS.toMillis(15)

        fun getTimeoutMillis(): Long {
            return TIMEOUT_MS
        }
    }

    /**
     * Cancelling first stops a second OnResumed from starting a second loop; guests and profiles
     * without a loyalty card get no polling.
     */
    fun startPolling() {
        pollingJob?.cancel()
        if (!profileRepository.isUserAuthorized()) return
        pollingJob = scope.launch(Dispatchers.IO) {
            val profile = profileRepository.profile.first()
            if (profile?.isCardLoyalty != true) return@launch

            while (true) {
                // The remote flag is read again on each pass, so a change takes effect on the next
                // three-minute tick without a restart.
                val pollingEnabled = remoteConfigRepository.bonusesUpdateFlow.first()
                if (pollingEnabled == true) {
                    profileRepository.refreshProfile(true)
                }
                delay(TimeUnit.MINUTES.toMillis(3))
            }
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    interface Factory {
        fun create(): ContainerViewModel
    }
}
