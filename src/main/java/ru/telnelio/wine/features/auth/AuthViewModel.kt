/*
 * Drives the auth screen state. It listens to an auth finish output, and for each AuthState it
 * refreshes the profile and then emits an event telling the activity how to close. Title intents
 * just copy the title into ViewState. The output subscription is kept in a SubscriptionBag, which
 * onCleared disposes.
 */
package ru.telnelio.wine.features.auth

import app.auth.AuthFinishOutput
import app.auth.AuthState
import app.auth.ViewState
import app.result.Result
import app.favorite.flow.ProfileRepository
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.SubscriptionBag
import app.ui.base.UiEvent
import app.ui.base.ViewEvent
import kotlinx.coroutines.launch

class AuthViewModel @AssistedInject constructor(
        @Assisted val args: AuthScreenArguments?,
        authFinishOutput: AuthFinishOutput,
        private val profileRepository: ProfileRepository
) : BaseViewModel<ViewState>() {

    private val subscriptions = SubscriptionBag()

    init {
        with (authFinishOutput) {
            subscribe(subscriptions, ::processOutputEvent)
        }
    }

    private fun processOutputEvent(event: ViewEvent) {
        // Only AuthState events are forwarded; any other ViewEvent from the output is ignored.
        if (event is AuthState) emitEvent(event)
    }

    private fun emitFinishEvent(args: AuthScreenArguments?, state: AuthState) {
        val isUserPrive: Boolean = when (state) {
            is AuthState.OrdinaryUserAuthorised -> false
            is AuthState.PriveUserAuthorised -> true
        }
        // Example: PriveUserAuthorised with afterAuth null or FinishActivity yields
        // FinishActivity(true); with ShowMain it yields ShowMain, which carries no privilege flag.
        when (args?.afterAuth) {
            null -> {
                sendEventThen(AuthEvent.FinishActivity(isUserPrive))
            }
            AuthScreenArguments.AfterAuth.ShowMain -> {
                sendEventThen(AuthEvent.ShowMain)
            }
            AuthScreenArguments.AfterAuth.FinishActivity -> {
                sendEventThen(AuthEvent.FinishActivity(isUserPrive))
            }
        }
    }

    private fun fetchProfile(authState: AuthState): ViewState =
            scope.launch {
                val result = profileRepository.refreshProfile(true)
                // Success and failure both lead to the same finish event, so a failed refresh does
                // not keep the user on this screen.
                when (result) {
                    is Result.Success -> {
                        result.value
                        emitFinishEvent(args, authState)
                    }
                    is Result.Failure -> {
                        result.error
                        emitFinishEvent(args, authState)
                    }
                }
            }.let { currentState }


    private fun applyTitleChange(intent: AuthIntent): ViewState {
        return when (intent) {
            is AuthIntent.OnTitleChanged -> {
                currentState.copy(toolbarTitle = intent.title)
            }
        }
    }

    /**
     * Errors leave the view state untouched.
     */
    override fun mapError(errorState: ErrorState): ViewState {
        return currentState
    }

    override fun mapEvent(viewEvent: ViewEvent): ViewState {
        return when (viewEvent) {
            is AuthIntent -> applyTitleChange(viewEvent)
            is AuthState -> fetchProfile(viewEvent)
            else -> currentState
        }
    }

    override fun getDefaultState(): ViewState = ViewState()

    override fun onCleared() {
        super.onCleared()

        subscriptions.dispose()
    }

    /**
     * Assisted factory: the caller supplies args when creating the view model, and the other
     * constructor parameters are injected.
     */
    @AssistedInject.Factory
    interface Factory {
        fun create(args: AuthScreenArguments?): AuthViewModel
    }
}
