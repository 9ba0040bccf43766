/*
 * Drives the email and password sign-in screen as a reducer. mapEvent sends user input
 * (SignInAction) and internal steps (MainPageAction) to state updates. Network work runs in
 * coroutines that feed results back as further MainPageAction events. A successful sign-in runs
 * signInWithEmail, then loadCartCount, then RefreshMainPage, then OnAuthorised, which emits the
 * prive or ordinary authorised state through authFinishOutput. Failures and a required code step
 * become SignInEvent events, and the loading flag changes only through OnLoadChanged.
 */
package auth.email

import app.auth.AuthFinishOutput
import app.auth.AuthState
import app.auth2.AuthRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import cart.remote.CartRepository
import app.result.Result
import app.gravity.GravityFieldRepository
import app.home2.HomeRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger
import app.favorite.flow.ProfileRepository
import ru.telnelio.wine.service.api.requests.gravityfield.LoginRequest
import ru.telnelio.wine.utils.plugin.eventSuccessfulLogin

class LoginViewModel(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val cartRepository: CartRepository,
    private val authFinishOutput: AuthFinishOutput,
    private val gravityFieldRepository: GravityFieldRepository,
    private val homeRepository: HomeRepository
) : BaseViewModel<LoginViewState>() {

    override fun getDefaultState(): LoginViewState = LoginViewState()

    /**
     * Errors leave the state unchanged; sign-in failures reach the user through
     * SignInEvent.ShowError instead.
     */
    override fun mapError(error: ErrorState): LoginViewState = currentState

    /**
     * Any event that is neither a SignInAction nor a MainPageAction returns currentState
     * unchanged.
     */
    override fun mapEvent(event: ViewEvent): LoginViewState {
        return when (event) {
            is SignInAction -> reduceIntent(event)
            is MainPageAction -> reduceEvent(event)
            else -> currentState
        }
    }

    /**
     * Editing the email or password clears error, while the forgot-password and sign-in clicks
     * keep the state and act only through side effects.
     */
    private fun reduceIntent(action: SignInAction): LoginViewState {
        return when (action) {
            is SignInAction.OnRememberPasswordClicked -> {
                sendEventThen(SignInEvent.NavigateToForgotPassword)
                currentState
            }

            is SignInAction.OnEmailChanged -> currentState.copy(
                email = action.email,
                error = ""
            )

            is SignInAction.OnPasswordChanged -> currentState.copy(
                password = action.password,
                error = ""
            )

            // signInWithEmail reads email and password from currentState inside its coroutine, so
            // it uses whatever the state holds when that coroutine runs.
            SignInAction.OnSignInClicked -> {
                signInWithEmail()
                currentState
            }
        }
    }

    private fun reduceEvent(event: MainPageAction): LoginViewState {
        return when (event) {
            is MainPageAction.OnAuthorised -> {
                // isUserPrive comes from profile.isPriveGroup() in loadCartCount, or is false when
                // the profile refresh failed.
                if (event.isUserPrive) {
                    authFinishOutput.emit(AuthState.PriveUserAuthorised)
                } else {
                    authFinishOutput.emit(AuthState.OrdinaryUserAuthorised)
                }

                currentState.copy(loading = false)
            }

            is MainPageAction.OnLoadChanged -> {
                currentState.copy(loading = event.isLoading)
            }

            is MainPageAction.RefreshMainPage -> {
                // The home reload runs in GlobalScope, so it is not tied to this view model's
                // scope and is not awaited before the events below.
                GlobalScope.launch {
                    homeRepository.loadGravityStay()
                }

                // The returned state sets loading to true, and the queued OnLoadChanged(false) and
                // OnAuthorised both set it back to false when they are reduced.
                sendEvent(MainPageAction.OnLoadChanged(false))
                sendEvent(MainPageAction.OnAuthorised(event.isUserPrive))
                currentState.copy(loading = true)
            }
        }
    }

    private fun signInWithEmail() {
        // Loading is switched on through an event so that it passes through reduceEvent like every
        // other loading change.
        sendEvent(MainPageAction.OnLoadChanged(true))
        scope.launch {
            val result = authRepository.signInSocial(
                currentState.email,
                currentState.password
            )

            // On failure the loader is hidden, a message is shown only when the throwable has one,
            // and the error is logged.
            if (result is Result.Failure) {
                val error = result.error
                sendEvent(MainPageAction.OnLoadChanged(isLoading = false))
                error.message?.let { message ->
                    sendEventThen(SignInEvent.ShowError(message))
                }
                Logger.logDebugThrowable(error)
                return@launch
            }

            val userInfoResult = (result as Result.Success).value
            sendEvent(MainPageAction.OnLoadChanged(isLoading = false))
            // A response counts as a login only when isSuccess is true and data carries a token;
            // anything else is either the code step or an error.
            if (!userInfoResult.isSuccess || userInfoResult.data?.token == null) {
                // needCode takes priority over any message, and the entered credentials and
                // codeForTest are passed on to the code screen.
                if (userInfoResult.isSuccess && userInfoResult.data?.needCode == true) {
                    localRepository.markPhoneEdit("EMAIL_LOGIN", currentState.email)
                    sendEventThen(
                        SignInEvent.ShowCode(
                            email = currentState.email,
                            password = currentState.password,
                            code = userInfoResult.data.codeForTest
                        )
                    )
                    return@launch
                }

                // The message from data is preferred; only when it is null or empty is the first
                // entry of errors shown, and if both are empty nothing is shown.
                val message = when {
                    userInfoResult.isSuccess && userInfoResult.data != null ->
                        userInfoResult.data.message

                    else -> null
                }

                if (!message.isNullOrEmpty()) {
                    sendEventThen(SignInEvent.ShowError(message))
                } else {
                    if (!userInfoResult.errors.isNullOrEmpty()) {
                        sendEventThen(SignInEvent.ShowError(userInfoResult.errors[0]))
                    }
                }
                return@launch
            }
            // loadCartCount launches its own coroutine, so requestLoginCode and the analytics call
            // go ahead without waiting for it.
            loadCartCount()
            requestLoginCode(currentState.email)
            eventSuccessfulLogin("email", "all")
        }
    }

    /**
     * Every path ends in RefreshMainPage: with false when the profile refresh fails, and with the
     * profile's prive flag whether or not the cart count succeeds.
     */
    private fun loadCartCount() {
        scope.launch {
            val profileResult = profileRepository.refreshProfile(false)
            if (profileResult is Result.Failure) {
                Logger.logDebugThrowable(profileResult.error)
                sendEvent(MainPageAction.RefreshMainPage(false))
                return@launch
            }

            val profile = (profileResult as Result.Success).value
            val cartResult = cartRepository.getProductCount()

            if (cartResult is Result.Success) {
                cartResult.value
                sendEvent(MainPageAction.RefreshMainPage(profile.isPriveGroup()))
            } else {
                val error = (cartResult as Result.Failure).error
                Logger.logDebugThrowable(error)
                sendEvent(MainPageAction.RefreshMainPage(profile.isPriveGroup()))
            }
        }
    }

    /**
     * Posts a LoginRequest built from the email, with null as its second argument and serialized
     * through localRepository; a failure is only logged.
     */
    private suspend fun requestLoginCode(email: String) {
        val params = LoginRequest(email, null).createJson(localRepository)
        val result = gravityFieldRepository.postRequest(params)

        if (result is Result.Success) {
            result.value
        } else {
            val error = (result as Result.Failure).error
            Logger.logDebugThrowable(error)
        }
    }

    /**
     * Lets a host expose the LoginViewModel it holds.
     */
    interface LoginHost {
        val viewModel: LoginViewModel
    }
}
