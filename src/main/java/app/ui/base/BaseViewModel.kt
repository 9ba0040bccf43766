/*
 * Base view model that keeps screen state in a StateFlow, sends one-off UI events through a
 * channel, and turns errors from a shared network bus into UI effects. sendEvent, emitEvent,
 * handleEvent and onError map their input to a new state, which is published only when it differs
 * from the current one, followed by onStateChanged. networkBus and localRepository are lateinit
 * and must be assigned before events is first read.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.telnelio.wine.R
import app.local.AppPreferences
import app.logging.Logger
import app.ui.text.TextResource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<S> : ViewModel() {

    lateinit var networkBus: DataSource
    open lateinit var localRepository: AppPreferences
    /**
     * Logs uncaught exceptions from coroutines launched on scope.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Logger.logError(exception, "Caught exception in WM coroutine")
    }

    // Decides whether an error keeps the current state instead of being mapped
    private object ErrorClassifier {
        /**
         * Returns false for every error, so onError always goes through mapError.
         */
        fun isFatal(error: Throwable): Boolean = false
    }

    protected abstract fun getDefaultState(): S

    /**
     * Built lazily so networkBus is read on first access, not during construction; each collector
     * sees every error published while it collects.
     */
    val events: Flow<UiEffect?> by lazy {
        networkBus.observeData().map { requestError ->
            Logger.logDebug("requestError: $requestError")
            when (requestError) {
                is ErrorMessage.BadAuthorisation -> {
                    // The session is marked logged out before the check, and stored session data
                    // is cleared only if isLoggedOut then reports true; otherwise this error maps
                    // to null.
                    localRepository.setLogOut(true)
                    if (localRepository.isLoggedOut()) handleRequestError(requestError) else null
                }

                ErrorMessage.GenericError -> UiEffect.ShowToast(requestError.text)
                ErrorMessage.EmptyError -> UiEffect.ShowActivity(UiEffect.ShowActivity.ActivityTarget.UpdateApp)
                is ErrorMessage.NetworkError -> UiEffect.ShowToast(requestError.text)
                is ErrorMessage.ServerError -> UiEffect.ShowToast(requestError.text)
            }
        }
    }
    /**
     * The lazy property defers reading the default state until after the subclass has initialized it.
     */
    private val stateMutable by lazy { MutableStateFlow(getDefaultState()) }
    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event goes
     * to exactly one collector.
     */
    private val eventChannel = Channel<UiEvent>()

    val eventFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()
    val state: StateFlow<S> get() = stateMutable.asStateFlow()

    /**
     * Shares viewModelScope's job, so its coroutines are cancelled when the view model is cleared.
     */
    protected val scope = CoroutineScope(viewModelScope.coroutineContext + handler)

    /**
     * Falls back to the default state when the current value is null.
     */
    protected val currentState: S get() = state.value ?: getDefaultState()

    protected abstract fun mapError(event: ErrorState): S
    protected abstract fun mapEvent(event: ViewEvent): S

    protected open fun onStateChanged(state: S, event: ViewEvent) {}

    private fun updateState(state: S, event: ViewEvent) {
        // Equal states are dropped here, so onStateChanged fires only on an actual change.
        if (state != this.state.value) {
            stateMutable.update { state }
            onStateChanged(state, event)
        }
    }

    private fun applyEvent(event: ViewEvent) {
        val newState = mapEvent(event)
        updateState(newState, event)
    }

    protected fun sendEvent(event: ContentState) = applyEvent(event)

    protected fun emitEvent(event: ListState) = applyEvent(event)

    fun handleEvent(event: ResultState) = applyEvent(event)

    protected fun onError(errorEvent: ErrorState) {
        val newState = if (ErrorClassifier.isFatal(errorEvent.error)) currentState else mapError(errorEvent)
        updateState(newState, errorEvent)
    }

    protected fun sendEventThen(event: UiEvent, actionAfter: () -> Unit = {}) {
        // actionAfter runs only after the event has been received, since send suspends until then;
        // it never runs if scope is cancelled first.
        scope.launch {
            eventChannel.send(event)
            actionAfter()
        }
    }

    private fun handleRequestError(error: ErrorMessage): UiEffect.ShowToast {
        // With a stored token, the token, group cache and user id are cleared and the
        // expired-login message is shown; without one the error's own text is shown.
        return if (localRepository.getToken() != null) {
            localRepository.setToken(null)
            localRepository.setGroupCache(null)
            localRepository.setGroupCacheName(null)
            localRepository.clearUserId()
            UiEffect.ShowToast(TextResource.createResource(R.string.expired_login))
        } else UiEffect.ShowToast(error.text)
    }
}
