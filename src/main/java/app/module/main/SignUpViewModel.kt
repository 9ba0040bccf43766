/*
 * Holds the sign-up screen state and moves it from the name step to the age step to the email step
 * in response to SignUpEvent values, while SignUpEffect values only toggle the loading flag. Each
 * reducer returns a copy of currentState. Side work is launched in scope and feeds back through
 * sendEvent or sendEventThen. Sign-up sends the phone, code, date, email, subscription flag and
 * name gathered by earlier events in one call, then either finishes authorisation or reports the
 * outcome to the UI. Finishing always emits the ordinary-user authorised state, even when the
 * profile or cart refresh fails.
 */
package app.module.main

import ru.telnelio.wine.R

import app.auth.AuthFinishOutput
import app.auth.AuthState
import app.auth2.AuthRepository
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.logging.Logger
import app.result.Result
import app.ui.base.ViewEvent as BaseEvent
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.dialogs.SelectedDate
import app.ui.text.TextResource
import app.util2.isNotCyrillic
import cart.remote.CartRepository
import java.util.Calendar
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.api.requests.gravityfield.SignUpRequest
import ru.telnelio.wine.utils.plugin.eventErrorRegistration
import ru.telnelio.wine.utils.plugin.eventSuccessfulRegistration

/**
 * authFinishOutput receives the final authorised state from loadCartAndFinish, and the
 * repositories serve the sign-up, profile, cart and form-post calls.
 */
class SignUpViewModel(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val cartRepository: CartRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    private val authFinishOutput: AuthFinishOutput
) : BaseViewModel<ViewState>() {

    interface Factory {
        fun create(): SignUpViewModel
    }

    override fun getDefaultState(): ViewState = ViewState()

    /**
     * Errors leave the state unchanged.
     */
    override fun mapError(event: ErrorState): ViewState = currentState

    /**
     * Any ViewEvent that is neither a SignUpEvent nor a SignUpEffect returns currentState, so it
     * causes no change.
     */
    override fun mapEvent(event: BaseEvent): ViewState = when (event) {
        is SignUpEvent -> reduceEvent(event)
        is SignUpEffect -> reduceEffect(event)
        else -> currentState
    }

    private fun reduceEffect(effect: SignUpEffect): ViewState {
        return when (effect) {
            is SignUpEffect.ShowLoading -> currentState.copy(isLoading = effect.isLoading)
        }
    }

    private fun reduceEvent(event: SignUpEvent): ViewState {
        return when (event) {
            is SignUpEvent.OnSaveDefault -> {
                // Stores the phone and code that signUp sends later, with no validation here.
                val screen = currentState
                screen.copy(phone = event.phone, code = event.code)
            }
            is SignUpEvent.OnPickDateClicked -> {
                // The current date is passed on as it is, and the state only changes when
                // OnDateSet arrives.
                sendEventThen(Filter.ListFilter(currentState.date))
                currentState
            }
            is SignUpEvent.OnDateConfirmed -> {
                // Only an adult birth date moves on to the email step. Otherwise the screen stays
                // where it is and dateError is set to true.
                if (isAdult()) {
                    currentState.copy(
                        screen = ViewState.InputField.EmailField,
                        dateError = false,
                    )
                } else {
                    currentState.copy(
                        dateError = true
                    )
                }
            }
            is SignUpEvent.OnDateSet -> {
                // Picking a new date re-enables Continue and clears dateError until the date is
                // confirmed again.
                currentState.copy(
                    isBtnContinueEnabled = true,
                    date = SelectedDate(event.day, event.month, event.year),
                    dateError = false
                )

            }
            is SignUpEvent.OnSignUpClicked -> {
                // signUp only launches the request, so the state returned here is unchanged and
                // loading is driven through SignUpEffect.
                signUp()
                currentState
            }
            is SignUpEvent.OnEmailChanged -> {
                currentState.copy(
                    email = event.email
                )
            }
            is SignUpEvent.OnSubscriptionsChanged -> {
                currentState.copy(
                    isSubscriptions = event.isSubscriptions
                )
            }
            is SignUpEvent.OnNameEnterClicked -> {
                // Name validation decides both the error text and whether the screen moves on to
                // AgeField.
                validateName(event = event)
            }
            SignUpEvent.OnNextClicked -> {
                // From AgeField or EmailField the screen goes to NameField, while from NameField
                // Filter.Reset is passed on and the state is kept.
                when (currentState.screen) {
                    ViewState.InputField.AgeField -> {
                        currentState.copy(
                            screen = ViewState.InputField.NameField
                        )
                    }
                    ViewState.InputField.EmailField -> {
                        currentState.copy(
                            screen = ViewState.InputField.NameField
                        )
                    }
                    ViewState.InputField.NameField -> {
                        sendEventThen(Filter.Reset)
                        currentState
                    }
                }
            }
        }
    }

    // True when the selected birth date is at least 18 years before today
    private fun isAdult(): Boolean {
        val calendarNow = Calendar.getInstance()
        val dateBirth = currentState.date.let { it.toCalendar() }
        // If the year difference is 19 the result is true at once, and 17 or less is false. At
        // exactly 18 the month decides, then the day: in the same month a birth day of 10 against
        // today's 12 gives true, and a birth day of 13 gives false.
        if (calendarNow[Calendar.YEAR] - dateBirth[Calendar.YEAR] > 18) {
            return true
        } else if (calendarNow[Calendar.YEAR] - dateBirth[Calendar.YEAR] == 18) {
            if (calendarNow[Calendar.MONTH] > dateBirth[Calendar.MONTH]) {
                return true
            } else if (calendarNow[Calendar.MONTH] == dateBirth[Calendar.MONTH]) {
                if (dateBirth[Calendar.DAY_OF_MONTH] <= calendarNow[Calendar.DAY_OF_MONTH]) {
                    return true
                }
            }
        }
        return false
    }

    private fun loadCartAndFinish() {
        // Runs in its own coroutine, so signUp goes on to sendSignUpRequest without waiting for
        // this to finish.
        scope.launch {
            // The refreshProfile(true) result only selects the path, and on failure the error is
            // logged while registration is still reported as successful.
            when (val it = profileRepository.refreshProfile(true)) {
                is Result.Success -> {
                    val user = it.value

                    when (val cartCountRes = cartRepository.getProductCount()) {
                        is Result.Success -> {
                            // Both cart outcomes end with the same success event and authorised
                            // state, and a failure is only logged.
                            val cartCount = cartCountRes.value.data
                            eventSuccessfulRegistration(currentState.isSubscriptions)
                            authFinishOutput.emit(AuthState.OrdinaryUserAuthorised)
                        }

                        is Result.Failure -> {
                            Logger.logDebugThrowable(cartCountRes.error)
                            eventSuccessfulRegistration(currentState.isSubscriptions)
                            authFinishOutput.emit(AuthState.OrdinaryUserAuthorised)
                        }
                    }
                }

                is Result.Failure -> {
                    Logger.logDebugThrowable(it.error)
                    eventSuccessfulRegistration(currentState.isSubscriptions)
                    authFinishOutput.emit(AuthState.OrdinaryUserAuthorised)
                }
            }
        }

    }

    /**
     * The email comes from currentState, and null is passed as the request's second field.
     */
    private suspend fun sendSignUpRequest(email: String?) {
        // A failed post is only logged.
        val requestData = SignUpRequest(email = email, null).createJson(localRepository = localRepository)
        when (val data = gravityFieldRepository.postRequest(parameters = requestData)) {
            is Result.Success -> {
                // The successful response value is not used.
                data.value
            }
            is Result.Failure -> {
                Logger.logDebugThrowable(data.error)
            }
        }
    }

    private fun signUp() {
        // Loading is shown before the request. The userExists, unsuccessful and failure paths turn
        // it off again; the finishing paths do not.
        sendEvent(SignUpEffect.ShowLoading(true))
        // The call uses state filled by earlier events: phone and code from OnSaveDefault, date
        // from OnDateSet, email from OnEmailChanged, the flag from OnSubscriptionsChanged and the
        // trimmed name from validateName.
        scope.launch {
            when (val response = authRepository.signInExtended(
                currentState.phone,
                currentState.date.formatDotted(),
                currentState.email,
                currentState.code,
                currentState.isSubscriptions,
                currentState.name
            )) {
                is Result.Success -> {
                    val responseData = response.value
                    if (responseData.isSuccess && responseData.data != null) {
                        // A null or empty needDesktop and any value other than "userExists" both
                        // finish the sign-up the same way.
                        if (responseData.data.needDesktop.isNullOrEmpty()) {
                            loadCartAndFinish()
                            // Runs after loadCartAndFinish has been launched, not after it
                            // completes.
                            sendSignUpRequest(currentState.email)
                        } else if (responseData.data.needDesktop == "userExists") {
                            // The account already exists: stop loading and hand over to the UI
                            sendEvent(SignUpEffect.ShowLoading(false))
                            sendEventThen(Filter.CheckableFilter)
                        } else {
                            loadCartAndFinish()
                            sendSignUpRequest(currentState.email)
                        }
                    } else {
                        // Loading is turned off; only the first error is shown, and only when the
                        // list is non-empty.
                        sendEvent(SignUpEffect.ShowLoading(false))
                        responseData.errors?.let {
                            if (it.isNotEmpty()) {
                                sendEventThen(
                                    Filter.RangeFilter(value = it.first())
                                )
                            }
                        }
                    }
                }

                is Result.Failure -> {
                    sendEvent(SignUpEffect.ShowLoading(false))
                    // A null message is reported as an empty string.
                    response.error.message?.let { eventErrorRegistration(it) } ?: eventErrorRegistration("")
                    Logger.logDebugThrowable(response.error)
                }

            }
        }
    }

    private fun validateName(event: SignUpEvent.OnNameEnterClicked): ViewState {
        // The checks run in order and stop at the first match, so an empty name gets only the
        // empty-name error. The length checks use the untrimmed input: "Al" (2 chars) is too
        // short, while "Ann" passes on to the Cyrillic check.
        return if (event.name.isEmpty()) {
            currentState.copy(
                nameInputErrorText = TextResource.createResource(R.string.registration_empty_name_error)
            )
        } else if (event.name.length <= 2) {
            currentState.copy(
                nameInputErrorText = TextResource.createResource(R.string.registration_short_name_error)
            )
        } else if (event.name.isNotCyrillic()) {
            currentState.copy(
                nameInputErrorText = TextResource.createResource(R.string.registration_invalid_name_error)
            )
        } else {
            // On success the name is stored trimmed, the error is cleared and the screen moves to
            // AgeField.
            currentState.copy(
                screen = ViewState.InputField.AgeField,
                name = event.name.trim(),
                nameInputErrorText = null
            )
        }
    }

    companion object
}
