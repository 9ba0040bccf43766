/*
 * Drives the email-and-code login screen as a reducer. mapEvent turns each LoginAction from the
 * UI, and each LoginEvent the model sends itself, into a new LoginViewState, while network calls
 * run in coroutines that report back through sendEvent. An accepted code refreshes the profile and
 * reads the cart count. That leads to RefreshMainPage, which loads home data and emits the
 * authorised state through authFinishOutput. LoginEffect values carry the resend cooldown and code
 * errors to the view.
 */
package app.auth.login

import app.auth.AuthFinishOutput
import app.auth.AuthState
import app.auth2.AuthRepository
import app.result.Result
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.home2.HomeRepository
import app.logging.Logger
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.user.UserProfileEntity
import cart.remote.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.api.requests.gravityfield.LoginRequest
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSignIn

class LoginViewModel(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val cartRepository: CartRepository,
    private val authFinishOutput: AuthFinishOutput,
    private val homeRepository: HomeRepository,
    private val gravityFieldRepository: GravityFieldRepository
) : BaseViewModel<LoginViewState>() {
    /**
     * Builds the view model; the caller supplies its dependencies.
     */
    interface Factory {
        fun create(): LoginViewModel
    }


    override fun getDefaultState(): LoginViewState = LoginViewState()

    /**
     * Errors never change the state; failures reach the view only as LoginEffect.EnterCodeError or
     * are logged.
     */
    override fun mapError(event: ErrorState): LoginViewState = currentState

    /**
     * Any event that is neither a LoginAction nor a LoginEvent keeps the current state.
     */
    override fun mapEvent(event: ViewEvent): LoginViewState = when (event) {

        is LoginAction -> {
            reduceAction(event)
        }

        is LoginEvent -> {
            reduceEvent(event)
        }

        else -> currentState
    }

    private fun reduceEvent(event: LoginEvent): LoginViewState {
        return when (event) {
            is LoginEvent.OnLoadChanged -> {
                currentState.copy(
                    isLoading = event.isLoading
                )
            }
            is LoginEvent.RefreshMainPage -> {
                // Shows loading while finishing; the OnLoadChanged(false) and OnAuthorised events
                // queued by completeAuthorisation clear it again.
                completeAuthorisation(event.isUserPrive)
                currentState.copy(isLoading = true)
            }
            is LoginEvent.OnAuthorised -> {
                // Picks the emitted state from the prive flag; a profile failure in loadCartCount
                // arrives here as false, so that user counts as ordinary.
                if (event.isUserPrive) {
                    authFinishOutput.emit(AuthState.PriveUserAuthorised)
                } else {
                    authFinishOutput.emit(AuthState.OrdinaryUserAuthorised)
                }
                sendEventThen(LoginEffect.NoEffect)
                currentState.copy(
                    isLoading = false
                )
            }
        }
    }

    private fun reduceAction(action: LoginAction): LoginViewState {
        return when (action) {
            is LoginAction.OnStart -> {
                // Pushes the remaining cooldown stored under the EMAIL_LOGIN key so the view can
                // restore its countdown.
                sendEventThen(
                    LoginEffect.SendCodeTime(localRepository.getPhoneEditCooldown("EMAIL_LOGIN"))
                )
                currentState
            }
            is LoginAction.OnSendCodeClicked -> {
                verifyEmailCode(action.email, action.password, action.code)
                currentState
            }
            is LoginAction.OnBack -> {
                currentState.copy(resetCodeTime = false, goBack = true)
            }
            is LoginAction.OnTimeChange -> {
                // Each tick stores the remaining milliseconds and resets goBack, so goBack set by
                // OnBack stays true only until the next tick.
                currentState.copy(resetCodeTime = true, goBack = false, timeLeft = action.millisUntilFinished)
            }
            is LoginAction.OnResendClick -> {
                signInWithEmail(action.email, action.password)
                currentState
            }
        }
    }


    private fun completeAuthorisation(isPrive: Boolean) {
        // Runs in GlobalScope, so home loading continues even if this view model is cleared right
        // after authorisation.
        GlobalScope.launch {
            homeRepository.loadGravityStay()
        }
        sendEvent(LoginEvent.OnLoadChanged(false))
        sendEvent(LoginEvent.OnAuthorised(isPrive))
    }

    private fun loadUserProfile() {
        GlobalScope.launch(Dispatchers.IO) {
            profileRepository.refreshProfile(true)
        }
    }

    private fun loadCartCount() {
        scope.launch {
            // Passes false here, unlike loadUserProfile's true; on failure login still finishes,
            // as a non-prive user.
            val userProfilESource = profileRepository.refreshProfile(false)
            if (userProfilESource is Result.Failure) {
                Logger.logDebugThrowable(userProfilESource.error)
                sendEvent(LoginEvent.RefreshMainPage(false))
                return@launch
            }
            val userProfile = (userProfilESource as Result.Success).value
            val responseSource = cartRepository.getProductCount()
            // Both branches send the same prive flag, so the cart count result only decides
            // whether something is logged.
            if (responseSource is Result.Success) {
                val response = responseSource.value
                sendEvent(LoginEvent.RefreshMainPage(userProfile.isPriveGroup()))
            } else {
                val throwable = (responseSource as Result.Failure).error
                Logger.logDebugThrowable(throwable)
                sendEvent(LoginEvent.RefreshMainPage(userProfile.isPriveGroup()))
            }
        }
    }

    private fun signInWithEmail(email: String, password: String) {
        // Loading turns on before the coroutine starts and is turned off in both result branches.
        sendEvent(LoginEvent.OnLoadChanged(true))
        scope.launch {
            val responseSource = authRepository.signInSocial(email, password)
            if (responseSource is Result.Success) {
                val response = responseSource.value
                sendEvent(LoginEvent.OnLoadChanged(false))
                // Only an accepted resend records the send under EMAIL_LOGIN and restarts the
                // cooldown; a rejected one just stops loading.
                if (response.isSuccess) {
                    localRepository.markPhoneEdit("EMAIL_LOGIN", email)
                    sendEventThen(LoginEffect.SendCodeTime(localRepository.getPhoneEditCooldown("EMAIL_LOGIN")))
                }
            } else {
                val throwable = (responseSource as Result.Failure).error
                sendEvent(LoginEvent.OnLoadChanged(false))
                Logger.logDebugThrowable(throwable)
            }
        }
    }

    private suspend fun sendEmailCode(email: String) {
        // Builds the request from the email with a null second argument, passing localRepository
        // to createJson; failures here are only logged and do not stop login.
        val json = LoginRequest(email, null).createJson(localRepository)
        val responseSource = gravityFieldRepository.postRequest(json)
        if (responseSource is Result.Success) {
            val response = responseSource.value
        } else {
            val throwable = (responseSource as Result.Failure).error
            Logger.logDebugThrowable(throwable)
        }
    }

    private fun verifyEmailCode(email: String, password: String, code: String) {
        sendEvent(LoginEvent.OnLoadChanged(true))
        scope.launch {
            val responseSource = authRepository.signInByCode(email, password, code)
            // A failed call shows the throwable's message as the code error, and that message may
            // be null.
            if (responseSource !is Result.Success) {
                val throwable = (responseSource as Result.Failure).error
                sendEvent(LoginEvent.OnLoadChanged(false))
                sendEventThen(LoginEffect.EnterCodeError(throwable.message))
                Logger.logDebugThrowable(throwable)
            } else {
                val response = responseSource.value
                sendEvent(LoginEvent.OnLoadChanged(false))
                // Login is done only when the response succeeded and carries a non-null token;
                // loadCartCount then continues the flow through RefreshMainPage.
                if (response.isSuccess && response.data != null && response.data.token != null) {
                    loadCartCount()
                    loadUserProfile()
                    sendEmailCode(email)
                } else {
                    // A rejected code shows only the first server error; if none are listed, the
                    // view just sees loading end.
                    if (response.errors?.isNotEmpty() == true) {
                        sendEventThen(LoginEffect.EnterCodeError(response.errors[0]))
                    }
                }


            }
        }
    }
}
