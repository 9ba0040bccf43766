/*
 * Drives the promo card screen. On creation it loads the promo detail and subscribes to the cart
 * badge count and the notification list, sending each result back to itself as a PromoEvent.
 * mapEvent routes those events to reduceEvent, which folds each one into a copy of
 * PromoCardViewState, and routes PromoIntent user actions to mapIntent. Loading a promo also picks
 * the first effect: a countdown while the promo timer still runs, otherwise the item list. Search
 * intents either debounce a query into the shared search output or start a keyword search and open
 * its results.
 */
package ru.telnelio.wine.features.promo

import app.local.AppPreferences
import app.promo.PromoRepository
import app.promo2.PromoCardArguments
import app.promo2.PromoCardViewState
import app.promo2.toPromoCardItem
import app.push.PushNotificationRepository
import app.hints.InitialDataRepository
import app.gravity.GravityFieldRepository
import app.logging.Logger
import app.result.Result
import searchoutput.SearchOutput
import searchoutput.SearchOutputEvent
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.api.requests.gravityfield.KeywordSearchRequest
import ru.telnelio.wine.utils.plugin.eventPromoScreenAppear
import ru.telnelio.wine.utils.plugin.eventPromocodeCopy

class PromoViewModel(
    override var localRepository: AppPreferences,
    private val promoRepository: PromoRepository,
    private val arguments: PromoCardArguments,
    pushNotificationRepository: PushNotificationRepository,
    private val searchOutput: SearchOutput,
    private val initialDataRepository: InitialDataRepository,
    private val gravityFieldRepository: GravityFieldRepository,
) : BaseViewModel<PromoCardViewState>() {

    /**
     * Pending debounced search job, replaced on each DelayedSearchOpen so that only the latest
     * query is emitted.
     */
    private var searchJob: Job? = null
    /**
     * Rx stream of the stored cart badge count, adapted with asFlow so it can be collected in the
     * view model scope.
     */
    private val cartBadgeCount =
        localRepository.getPreferenceIntegerChange("CART_BADGE_COUNT", true, 0).asFlow()
    private val unreadNotifications = pushNotificationRepository.messageFlow

    interface PromoViewModelFactory {
        fun create(arguments: PromoCardArguments): PromoViewModel
    }

    init {
        // Marks the screen as not loaded before the request starts; the Failure branch sets it
        // back to true so the screen stops waiting.
        sendEvent(PromoEvent.OnLoaded(false))
        // Получаем экран
        scope.launch {
            when (val result = promoRepository.fetchPromoDetail(arguments.promoId)) {
                is Result.Success -> {
                    // A success whose value or data is null sends nothing, so isLoaded stays false
                    // in that case.
                    result.value?.data?.let { sendEvent(PromoEvent.OnPromoLoaded(it)) }
                }
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                    sendEvent(PromoEvent.OnLoaded(isLoaded = true))
                }
            }
        }
        // Получаем количество товаров в корзине
        cartBadgeCount
            .onEach {
                sendEvent(PromoEvent.OnCountProductChanged(it))
            }
            .launchIn(scope)
        // Получаем количество не прочитанных пуш-уведомлений
        unreadNotifications
            .onEach {
                // Counts only messages whose isRead is false; for example, three messages with one
                // read give a count of 2.
                sendEvent(PromoEvent.OnCountNotificationsChanged(it.count { v -> v.isRead.not() }))
            }
            .launchIn(scope)
    }

    override fun getDefaultState(): PromoCardViewState = PromoCardViewState()

    /**
     * Single entry point for both internal events and user intents; any other ViewEvent leaves the
     * state unchanged.
     */
    override fun mapEvent(event: ViewEvent): PromoCardViewState = when(event) {
        is PromoEvent -> reduceEvent(event)
        is PromoIntent -> mapIntent(event)
        else -> currentState
    }

    /**
     * Errors never change the state.
     */
    override fun mapError(event: ErrorState): PromoCardViewState = currentState

    private fun reduceEvent(event: PromoEvent): PromoCardViewState = when (event) {
        is PromoEvent.OnPromoLoaded -> {
            val staticUrl = localRepository.getConfigStaticUrl()
            val promo = event.promoDetail.toPromoCardItem(staticUrl)
            if (promo.isTimer) {
                // dateTo is multiplied by 1000 to compare it with milliseconds, so it is read as
                // seconds; a dateTo 60 seconds ahead of now gives 60000.
                val elapsedTime = promo.dateTo * 1000 - System.currentTimeMillis()
                // A timer that has already run out (zero or less) goes straight to the item list,
                // the same as a promo without a timer.
                if (elapsedTime > 0) {
                    sendEventThen(PromoEffect.ShowTimer(elapsedTime))
                } else {
                    sendEventThen(PromoEffect.ShowItems(arguments.promoId, arguments.filters))
                }
            } else {
                sendEventThen(PromoEffect.ShowItems(arguments.promoId, arguments.filters))
            }
            eventPromoScreenAppear(
                event.promoDetail.name,
                event.promoDetail.promoId.toString(),
            )
            // promoCode comes from preferences, where CopyPromocode stores it, so a code copied
            // earlier is shown again.
            currentState.copy(item = promo, isLoaded = true, promoCode = localRepository.promoCardCode)
        }
        is PromoEvent.OnLoaded -> {
            currentState.copy(isLoaded = event.isLoaded)
        }
        is PromoEvent.OnCountProductChanged -> {
            currentState.copy(cartCount = event.count)
        }
        is PromoEvent.OnCountNotificationsChanged -> {
            currentState.copy(unreadMessagesCount = event.count)
        }
    }

    private fun mapIntent(intent: PromoIntent): PromoCardViewState = when (intent) {
        is PromoIntent.Back -> {
            // Back sends the same ShowItems effect a loaded promo sends and leaves the state
            // unchanged.
            sendEventThen(PromoEffect.ShowItems(arguments.promoId, arguments.filters))
            currentState
        }
        is PromoIntent.CopyPromocode -> {
            // Stores the current item's code, or null when no item is loaded, and then mirrors it
            // into the state.
            localRepository.promoCardCode = currentState.item?.promoCode
            currentState.item?.promoCode?.let { code -> eventPromocodeCopy("promo page", code) }
            currentState.copy(promoCode = currentState.item?.promoCode)
        }
        is PromoIntent.DelayedSearchOpen -> {
            // Cancelling the previous job restarts the 500 ms wait, so rapid typing emits only the
            // final query.
            searchJob?.cancel()
            searchJob = scope.launch {
                delay(500)
                searchOutput.emit(SearchOutputEvent.SearchQuery(intent.query))
            }
            currentState
        }
        PromoIntent.ShowHistory -> {
            // Picks a random string hint from the initial data; a null or empty list gives an
            // empty hint.
            val searchHint = initialDataRepository.stateFlow.value.hintForSearch?.filterIsInstance<String>()?.let { hints ->
                if (hints.isNotEmpty()) hints.random() else ""
            } ?: ""
            currentState.copy(searchHint = searchHint)
        }
        is PromoIntent.SearchKeywords -> scope.launch {
                val request = KeywordSearchRequest(intent.query).createJson(localRepository)
                gravityFieldRepository.search(request)
            }.let {
                sendEventThen(PromoEffect.ShowSearchResult(intent.query))
                currentState
            }
    }
}
