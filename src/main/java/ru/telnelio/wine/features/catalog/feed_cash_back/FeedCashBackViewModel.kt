/*
 * Keeps the cashback screen state and feeds it from two streams and from the activity's search
 * input. In init, cart count changes and each push message list are sent as FeedCashBackEvent
 * values. mapEvent routes these to reduceInternal, which copies them into the state. It routes
 * FeedCashBackViewEvent values to reduceUi, which starts search work but leaves the state
 * unchanged. searchOutput must be assigned before the first delayed search emit, or the lateinit
 * access throws.
 */
package ru.telnelio.wine.features.catalog.feed_cash_back

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.feed.FeedCashBackViewState
import app.gravity.GravityFieldRepository
import app.hints.InitialDataRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import app.local.AppPreferences
import app.push.PushNotificationRepository
import ru.telnelio.wine.service.api.requests.gravityfield.KeywordSearchRequest
import searchoutput.SearchOutput
import searchoutput.SearchOutputEvent

class FeedCashBackViewModel(
    override var localRepository: AppPreferences,
    private val initialDataRepository: InitialDataRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    pushNotificationRepository: PushNotificationRepository
) : BaseViewModel<FeedCashBackViewState>() {

    /**
     * Preference stream for CART_BADGE_COUNT with default 0, converted from an RxJava source to a
     * Flow.
     */
    private val cartBadgeCount =
        localRepository.getPreferenceIntegerChange("CART_BADGE_COUNT", true, 0).asFlow()

    /**
     * The pending delayed emit; each text change cancels it and stores a new one.
     */
    private var searchJob: Job? = null

    lateinit var searchOutput: SearchOutput

    init {
        cartBadgeCount.onEach { count ->
            sendEvent(FeedCashBackEvent.OnCountProductChanged(count))
        }.launchIn(scope)

        pushNotificationRepository.messageFlow.onEach {
            sendEvent(FeedCashBackEvent.OnNewMessagesLoaded(it))
        }.launchIn(scope)
    }

    override fun getDefaultState(): FeedCashBackViewState {
        return FeedCashBackViewState()
    }

    override fun mapEvent(event: ViewEvent): FeedCashBackViewState {
        if (event is FeedCashBackViewEvent) {
            return reduceUi(event)
        }
        if (event is FeedCashBackEvent) {
            return reduceInternal(event)
        }
        // Any other event type leaves the state unchanged.
        return currentState as FeedCashBackViewState
    }

    private fun reduceUi(uiEvent: FeedCashBackViewEvent): FeedCashBackViewState {
        return when (uiEvent) {
            is FeedCashBackViewEvent.SearchTextChanged -> {
                debounceSearch(uiEvent.text)
                currentState as FeedCashBackViewState
            }
            is FeedCashBackViewEvent.SearchSubmitted -> {
                searchKeyword(uiEvent.text)

                currentState as FeedCashBackViewState
            }
        }
    }

    private fun reduceInternal(event: FeedCashBackEvent): FeedCashBackViewState {
        // For example, a cart count of 4 sets cartCount to 4, and a list of 3 messages sets
        // unreadMessagesCount to 3, whatever it was before.
        return when (event) {
            is FeedCashBackEvent.OnCountProductChanged -> {
                (currentState as FeedCashBackViewState).copy(
                    cartCount = event.count
                )
            }
            is FeedCashBackEvent.OnNewMessagesLoaded -> {
                (currentState as FeedCashBackViewState).copy(
                    unreadMessagesCount = event.messages.size
                )
            }
        }
    }

    override fun mapError(event: ErrorState) =
        currentState as FeedCashBackViewState

    fun getDefaultSearchHint(): String {
        // Keeps only String hints and picks one at random: for hints a, 5 and b the result is a or
        // b. A null list, or one with no Strings, returns an empty string.
        initialDataRepository.stateFlow.value.hintForSearch?.filterIsInstance<String>().also { input ->
            if (!input.isNullOrEmpty()) {
                val data = input.random()
                return data
            }
        }
        return ""
    }

    // Cancels the pending query so only the latest text is sent after the delay
    private fun debounceSearch(text: String) {
        scope.launch {
            searchJob?.cancel()
            searchJob = launch {
                // If w and then wi arrive 200 ms apart, the first job is cancelled during its
                // delay, and only wi is emitted, 500 ms after it arrived.
                delay(500)
                searchOutput.emit(
                    SearchOutputEvent.SearchQuery(
                        text
                    )
                )
            }
        }
    }

    private fun searchKeyword(text: String) {
        scope.launch {
            // Builds the request body from the text and preferences, then posts it as a map; the
            // post result is not used.
            val jsonParams = KeywordSearchRequest(
                text
            ).createJson(localRepository)
            gravityFieldRepository.postRequest(jsonParams as Map<String, Any>)
        }
    }

    interface ViewModelHolder {
        fun create(): FeedCashBackViewModel
    }
}
