/*
 * Runs a forgot-password flow as a reducer: each SignInEvent becomes a new ViewState through
 * reduceEvent, and some events also start a request in viewModelScope. The three requests,
 * requestCode, confirmCode and signIn, read the email, password and code already kept in
 * currentState. They report back by sending ForgotPasswordEffect values, which mapEvent reduces
 * through reduceEffect, and ForgotPasswordEvent values through sendEventThen. The expected order
 * is email entry and requestCode, then confirmCode with the typed code, then signIn with the new
 * password.
 */
package app.auth.forgotpassword

import app.auth2.AuthRepository
import app.logging.Logger
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.result.Result
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.api.responses.BaseResponse

internal class SignInViewModel(
    private val authRepository: AuthRepository,
) : BaseViewModel<ViewState>() {

    companion object {
        const val CODE_LENGTH = 8
    }

    internal interface Provider {
        val viewModel: SignInViewModel
    }

    override fun getDefaultState(): ViewState = ViewState()

    /**
     * Events of any other type, and every ErrorState in mapError, leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): ViewState {
        return when (event) {
            is SignInEvent -> currentState.reduceEvent(event)
            is ForgotPasswordEffect -> currentState.reduceEffect(event)
            else -> currentState
        }
    }

    override fun mapError(event: ErrorState): ViewState = currentState

    /**
     * Runs as an extension on the current state, so copy builds from it, while requests started
     * here read currentState inside their coroutine instead of the copy being returned.
     */
    private fun ViewState.reduceEvent(action: SignInEvent): ViewState = when (action) {
        is SignInEvent.OnEmailChanged -> copy(email = action.email, emailError = "")

        is SignInEvent.ResendCodeClick -> {
            // The request uses the email stored by earlier OnEmailChanged events; the returned
            // copy clears any old email error and shows the resend control.
            requestCode()
            copy(isShowTimer = false, isShowResend = true, emailError = "")
        }

        is SignInEvent.OnSendCode -> {
            // The code goes in as an argument rather than through currentState, since the copy
            // that stores it is built only after this call.
            confirmCode(action.code)
            copy(code = action.code, isShowTimer = false, isShowResend = true)
        }

        is SignInEvent.ResendClick -> {
            copy(isShowTimer = false, isShowResend = true)
        }

        is SignInEvent.OnPasswordChanged -> {
            copy(password = action.password, passError = "")
        }

        is SignInEvent.OnPasswordRepeatChanged -> {
            // The repeat field clears no error, because passwordError in ViewState is derived from
            // both password fields.
            copy(passwordRepeat = action.password)
        }

        is SignInEvent.Submit -> {
            // Submit changes nothing itself; loading and errors arrive later as effects sent by
            // signIn.
            signIn()
            currentState
        }

        is SignInEvent.OnTimeChange -> copy(isShowTimer = true, isShowResend = false, timerTime = action.millisUntilFinished)
    }

    /**
     * Finish switches to the code page and ShowCodeSent to the password page; both hide the email
     * page.
     */
    private fun ViewState.reduceEffect(action: ForgotPasswordEffect) = when (action) {
        is ForgotPasswordEffect.OnLoadChanged -> copy(isLoading = action.isLoading)

        is ForgotPasswordEffect.ShowEmailError -> copy(emailError = action.error)
        is ForgotPasswordEffect.ShowPasswordError -> copy(passError = action.error)
        is ForgotPasswordEffect.Finish -> {
            copy(
                isShowEmailPage = false,
                isShowCodePage = true,
                isShowPasswordPage = false
            )
        }

        is ForgotPasswordEffect.ShowCodeSent -> {
            copy(
                isShowEmailPage = false,
                isShowCodePage = false,
                isShowPasswordPage = true
            )
        }
    }

    private fun signIn() {
        // Loading is switched on before launching, and each branch below switches it off again
        // before reporting the outcome.
        sendEvent(ForgotPasswordEffect.OnLoadChanged(true))
        viewModelScope.launch {
            when (val result = authRepository.changePassword(currentState.email, currentState.password, currentState.code)) {
                is Result.Failure -> {
                    sendEvent(ForgotPasswordEffect.OnLoadChanged(false))
                    // A failure whose error has no message sends nothing to the screen and is only
                    // logged.
                    result.error.message?.let { sendEventThen(ForgotPasswordEvent.EnterCodeError(it)) }
                    Logger.logDebugThrowable(result.error)
                }

                is Result.Success -> {
                    val response = result.value as BaseResponse
                    sendEvent(ForgotPasswordEffect.OnLoadChanged(false))
                    if (response.isSuccess) {
                        sendEventThen(ForgotPasswordEvent.NavigateToNewPassword)
                    } else {
                        // Only the first server error is shown, as a password error; a false
                        // isSuccess with a null or empty list just ends loading.
                        if (!response.errors.isNullOrEmpty()) {
                            sendEvent(ForgotPasswordEffect.ShowPasswordError(response.errors[0]))
                        }
                    }
                }
            }
        }
    }

    private fun confirmCode(code: String) {
        sendEvent(ForgotPasswordEffect.OnLoadChanged(true))
        viewModelScope.launch {
            when (val result = authRepository.register(currentState.email, code)) {
                is Result.Success -> {
                    val response = result.value as BaseResponse
                    sendEvent(ForgotPasswordEffect.OnLoadChanged(false))
                    // A confirmed code moves the flow to the password page via ShowCodeSent; a
                    // rejection shows its first error through EnterCodeError.
                    if (response.isSuccess) {
                        sendEvent(ForgotPasswordEffect.ShowCodeSent)
                    } else {
                        if (!response.errors.isNullOrEmpty()) {
                            sendEventThen(ForgotPasswordEvent.EnterCodeError(response.errors[0]))
                        }
                    }
                }

                is Result.Failure -> {
                    sendEvent(ForgotPasswordEffect.OnLoadChanged(false))
                    result.error.message?.let { sendEventThen(ForgotPasswordEvent.EnterCodeError(it)) }
                    Logger.logDebugThrowable(result.error)
                }
            }
        }
    }

    private fun requestCode() {
        sendEvent(ForgotPasswordEffect.OnLoadChanged(true))
        viewModelScope.launch {
            when (val result = authRepository.requestCode(currentState.email)) {
                is Result.Success -> {
                    val response = result.value as BaseResponse
                    sendEvent(ForgotPasswordEffect.OnLoadChanged(false))
                    if (response.isSuccess) {
                        // The email is recorded under the EMAIL_LOGIN key, and the cooldown read
                        // back for that key is sent with the email in SendCodeTime before Finish
                        // opens the code page.
                        localRepository.markPhoneEdit("EMAIL_LOGIN", currentState.email)
                        sendEventThen(
                            ForgotPasswordEvent.SendCodeTime(
                                localRepository.getPhoneEditCooldown("EMAIL_LOGIN"),
                                currentState.email,
                            )
                        )

                        sendEvent(ForgotPasswordEffect.Finish)
                    } else {
                        if (!response.errors.isNullOrEmpty()) {
                            // Server errors from this request appear under the email field rather
                            // than as a code error.
                            sendEvent(ForgotPasswordEffect.ShowEmailError(response.errors[0]))
                        }
                    }
                }

                is Result.Failure -> {
                    sendEvent(ForgotPasswordEffect.OnLoadChanged(false))
                    result.error.message?.let { sendEventThen(ForgotPasswordEvent.EnterCodeError(it)) }
                    Logger.logDebugThrowable(result.error)
                }
            }
        }
    }
}
