/*
 * Drives a phone-number login screen as a reducer: view events and internal actions map to new
 * PhoneLoginState copies, while network work runs in coroutines that post more actions back. A
 * code request calls signIn with an empty code. A later SignIn event with the real code then
 * finishes login, routes to registration or shows a message. On a token, profile refresh, cart
 * count and a login request all start; the cart path ends in a Verified action, whose reducer
 * emits the final AuthState. Loading is switched on before each call and off on either outcome.
 */
package app.phoneauth

import app.auth.AuthFinishOutput
import app.auth.AuthState
import app.auth2.AuthRepository
import app.result.Result
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.home2.HomeRepository
import app.logging.Logger
import app.ui.base.BaseViewModel
import app.ui.base.ContentState
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import auth.login.LoginMessage
import cart.remote.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.api.requests.gravityfield.LoginRequest
import ru.telnelio.wine.utils.plugin.eventSuccessfulLogin

class PhoneLoginViewModel(
    private val authRepository: AuthRepository,
    private val cartRepository: CartRepository,
    private val profileRepository: ProfileRepository,
    private val authFinishOutput: AuthFinishOutput,
    private val gravityFieldRepository: GravityFieldRepository,
    private val homeRepository: HomeRepository,
) : BaseViewModel<PhoneLoginState>() {

    interface Host {
        val viewModel: PhoneLoginViewModel
    }

    override fun getDefaultState() = PhoneLoginState()

    /**
     * Routes screen events and internal actions to their reducers; any other event leaves the
     * state unchanged.
     */
    override fun mapEvent(event: ViewEvent) =
        when (event) {
            is PhoneLoginEvent -> reduceEvent(event)
            is PhoneLoginAction -> reduceAction(event)
            else -> currentState
        }

    /**
     * Errors never change the state; failures reach the user through LoginMessage or LoginAction
     * events instead.
     */
    override fun mapError(event: ErrorState) = currentState

    private fun reduceAction(action: PhoneLoginAction) =
        when (action) {
            is PhoneLoginAction.Loading -> {
                currentState.copy(isLoading = action.isLoading)
            }
            is PhoneLoginAction.Verified -> {
                // Verified is posted by loadCartCount after a successful sign-in;
                // finishVerification runs its side effects before the new state is returned.
                finishVerification(action.isVerified)
                currentState.copy(isLoading = true)
            }
        }

    private fun reduceEvent(event: PhoneLoginEvent) =
        when (event) {
            is PhoneLoginEvent.SignIn -> {
                signIn(event.phone, event.code)
                currentState.copy(phone = event.phone)
            }
            is PhoneLoginEvent.LoginClicked -> {
                // Uses the phone stored by an earlier RequestCode or SignIn, so it is empty if
                // neither has run yet.
                sendEventThen(LoginAction.ContinueClicked(currentState.phone))
                currentState
            }
            is PhoneLoginEvent.TimerFinished -> {
                // Timer and resend are shown one at a time: when the countdown ends, the resend
                // option replaces it.
                currentState.copy(isShowTimer = false, isShowResend = true)
            }
            is PhoneLoginEvent.StartTimer -> {
                currentState.copy(isShowTimer = true, isShowResend = false, timerTime = event.time)
            }
            is PhoneLoginEvent.RequestCode -> {
                val phone = event.phone
                // The request runs outside the reducer so the state with the new phone is returned
                // at once; results arrive later as actions.
                scope.launch {
                    handleCodeRequest(phone)
                }
                currentState.copy(phone = event.phone)
            }
        }

    /**
     * Requests a verification code for phone and, on a successful reply, records the phone and
     * moves on with ContinueClicked.
     */
    private suspend fun handleCodeRequest(phone: String) {
        sendEvent(PhoneLoginAction.Loading(true))
        // An empty code asks the server to send a new one to phone.
        val result = authRepository.signIn(phone, "")
        when (result) {
            is Result.Success -> {
                val response = result.value
                sendEvent(PhoneLoginAction.Loading(false))

                // A reply without isSuccess only turns loading off, with no message to the user.
                if (response.isSuccess) {
                    localRepository.markPhoneEdit(phone, phone)
                    sendEventThen(LoginAction.ContinueClicked(phone))
                }
            }
            is Result.Failure -> {
                val error = result.error
                sendEvent(PhoneLoginAction.Loading(false))
                Logger.logDebugThrowable(error)

                // A failure without a message is logged but shows nothing.
                error.message?.let { message ->
                    sendEventThen(LoginMessage.Error(message))
                }
            }
        }
    }

    /**
     * Asks the repository for a password reset with phone and code; success continues like a code
     * request, and a failure message is sent as EmailChanged.
     */
    private fun signUp(phone: String, code: String) {
        sendEvent(PhoneLoginAction.Loading(true))
        scope.launch {
            when (val result = authRepository.requestPasswordReset(phone, code)) {
                is Result.Success -> {
                    result.value

                    sendEvent(PhoneLoginAction.Loading(false))
                    localRepository.markPhoneEdit(phone, phone)
                    sendEventThen(LoginAction.ContinueClicked(phone))
                }
                is Result.Failure -> {
                    val error = result.error
                    sendEvent(PhoneLoginAction.Loading(false))
                    error.message?.let {
                        sendEventThen(LoginAction.EmailChanged(it))
                    }
                    Logger.logDebugThrowable(error)
                }
            }
        }
    }

    /**
     * The checks below run in order and only the first match acts; for example, a reply with both
     * a token and needReg true takes the token branch.
     */
    private fun signIn(phone: String, code: String) {
        sendEvent(PhoneLoginAction.Loading(true))
        scope.launch {
            when (val result = authRepository.signIn(phone, code)) {
                is Result.Success -> {
                    val response = result.value
                    sendEvent(PhoneLoginAction.Loading(false))
                    // A token means login succeeded; completion waits for the Verified action that
                    // loadCartCount posts.
                    if (response.data?.token != null) {
                        eventSuccessfulLogin("phone", "all")
                        refreshProfile()
                        loadCartCount()
                        // Suspends inside this coroutine after the two launches above have already
                        // started.
                        submitLoginRequest(phone)
                    } else if (response.data?.needReg == true) {
                        // Unregistered phone: the phone and the entered code are passed on with
                        // PasswordChanged.
                        sendEventThen(LoginAction.PasswordChanged(phone, code))
                    } else if (!response.data?.message.isNullOrEmpty()) {
                        sendEventThen(LoginAction.EmailChanged(response.data?.message ?: ""))
                    } else if (!response.errors.isNullOrEmpty()) {
                        // Only the first error is shown; if no branch matches, the user just sees
                        // loading end.
                        sendEventThen(LoginAction.EmailChanged(response.errors?.first() ?: ""))
                    }
                }
                is Result.Failure -> {
                    val error = result.error
                    sendEvent(PhoneLoginAction.Loading(false))
                    error.message?.let { sendEventThen(LoginAction.EmailChanged(it)) }
                    Logger.logDebugThrowable(error)
                }
            }
        }
    }

    /**
     * Starts loadGravityStay on GlobalScope so it is not tied to this view model's scope, then
     * clears loading and reports the auth result.
     */
    private fun finishVerification(isVerified: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            homeRepository.loadGravityStay()
        }

        sendEvent(PhoneLoginAction.Loading(false))
        sendAuthResult(isVerified)
    }

    private fun sendAuthResult(isVerified: Boolean) {
        // isVerified carries profile.isPriveGroup(), so true emits PriveUserAuthorised and false,
        // including a failed profile load, emits OrdinaryUserAuthorised.
        if (isVerified) {
            authFinishOutput.emit(AuthState.PriveUserAuthorised)
        } else {
            authFinishOutput.emit(AuthState.OrdinaryUserAuthorised)
        }
    }

    /**
     * Chains refreshProfile(false) and a cart count fetch. A cart failure still sends Verified
     * with the profile's group, and a profile failure sends Verified(false), so each path ends in
     * Verified.
     */
    private fun loadCartCount() {
        scope.launch {
            when (val profileResult = profileRepository.refreshProfile(false)) {
                is Result.Success -> {
                    val profile = profileResult.value
                    when (val result = cartRepository.getProductCount()) {
                        is Result.Success -> {
                            result.value
                            sendEvent(PhoneLoginAction.Verified(profile.isPriveGroup()))
                        }
                        is Result.Failure -> {
                            val error = result.error
                            Logger.logDebugThrowable(error)
                            sendEvent(PhoneLoginAction.Verified(profile.isPriveGroup()))
                        }
                    }
                }
                is Result.Failure -> {
                    val error = profileResult.error
                    Logger.logDebugThrowable(error)
                    sendEvent(PhoneLoginAction.Verified(false))
                }
            }
        }
    }

    /**
     * Posts a LoginRequest built from phone with a null first argument; a failure is only logged.
     */
    private suspend fun submitLoginRequest(phone: String) {
        val data = LoginRequest(
            null,
            phone,
        ).createJson(localRepository)

        when (val result = gravityFieldRepository.postRequest(data)) {
            is Result.Success -> {
                val response = result.value
            }
            is Result.Failure -> {
                val throwable = result.error
                Logger.logDebugThrowable(throwable)
            }
        }
    }

    /**
     * Calls refreshProfile(true) on GlobalScope with Dispatchers.IO, separate from the scoped
     * refreshProfile(false) in loadCartCount.
     */
    private fun refreshProfile() {
        GlobalScope.launch(Dispatchers.IO) {
            profileRepository.refreshProfile(true)
        }
    }
}
