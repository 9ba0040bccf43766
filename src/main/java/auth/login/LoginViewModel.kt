/*
 * Runs the phone sign-in screen by reducing each ViewEvent to a new ViewState. LoginIntent events
 * from the screen update the phone and consent fields, or start navigation and the code request.
 * LoginStateChange events, which the view model sends itself, update the loading flag and the
 * three policy URLs. The URLs come from initialDataRepository's state flow, collected in scope.
 * Navigation and messages leave as one-off Filter events.
 */
package auth.login

import app.auth2.AuthRepository
import app.hints.InitialDataRepository
import app.logging.Logger
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Phone sign-in: takes the number and the consent, asks the server to send a code, then opens the
 * code screen.
 */
class LoginViewModel(
    private val authRepository: AuthRepository,
    initialDataRepository: InitialDataRepository,
) : BaseViewModel<ViewState>() {

    init {
        // Only non-null links values become state changes, and a repeated value is applied again.
        initialDataRepository.stateFlow
            .mapNotNull { it.links }
            .onEach { sendEvent(LoginStateChange.OnPrivacyPolicyUrlChanged(it)) }
            .launchIn(scope)
    }

    override fun getDefaultState(): ViewState = ViewState()

    /**
     * Error states leave the state unchanged; a failed code request is handled inside requestCode
     * itself.
     */
    override fun mapError(event: ErrorState): ViewState = currentState

    override fun mapEvent(event: ViewEvent): ViewState = when (event) {
        is LoginIntent -> reduceIntent(event)
        is LoginStateChange -> reduceChange(event)
        else -> currentState
    }

    private fun reduceIntent(intent: LoginIntent): ViewState = when (intent) {
        is LoginIntent.OnPhoneChanged -> currentState.copy(phone = intent.phone)
        is LoginIntent.OnPolicyChanged -> currentState.copy(isPolicyChecked = intent.isChecked)
        LoginIntent.OnEmailLoginClicked -> {
            sendEventThen(Filter.ListFilter)
            currentState
        }
        LoginIntent.OnSendCodeClicked -> {
            // The phone comes from the current state rather than the event, so the request uses
            // the last number typed.
            requestCode(currentState.phone)
            currentState
        }
    }

    private fun reduceChange(change: LoginStateChange): ViewState = when (change) {
        is LoginStateChange.OnLoadChanged -> currentState.copy(isLoading = change.isLoading)
        is LoginStateChange.OnPrivacyPolicyUrlChanged -> currentState.copy(
            userTermsUrl = change.url.userTermsUrl.orEmpty(),
            privacyPolicyUrl = change.url.consentToPd1Url.orEmpty(),
            processingPolicyUrl = change.url.processingPolicyUrl.orEmpty(),
        )
    }

    private fun requestCode(phone: String) {
        sendEvent(LoginStateChange.OnLoadChanged(true))
        scope.launch {
            // An empty code asks the server to send one to phone.
            val result = authRepository.signIn(phone, "")
            // Loading is switched off before the result is examined, so it ends on both success
            // and failure.
            sendEvent(LoginStateChange.OnLoadChanged(false))
            when (result) {
                is Result.Success -> sendEventThen(Filter.PhoneAuth(phone))
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                    // A failure whose error has a null message is only logged, and the screen gets
                    // no message.
                    result.error.message?.let { sendEventThen(Filter.CheckableFilter(it)) }
                }
            }
        }
    }

    interface Factory {
        fun create(): LoginViewModel
    }
}
