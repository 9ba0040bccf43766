/*
 * Keeps the two typed password fields in state and, on send, submits the new password through the
 * profile repository. Text-change events return an updated copy of the state. The send event
 * leaves state as it is and either launches the change request or emits a not-confirmed event. The
 * request's outcome reaches the screen only as one-off events, never as state.
 */
package passwordchange

import app.favorite.flow.ProfileRepository
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.api.responses.SimpleResponse

class PersonalDataChangePasswordViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel<PersonalDataChangePasswordViewState>() {

    override fun getDefaultState(): PersonalDataChangePasswordViewState = PersonalDataChangePasswordViewState()

    override fun mapError(event: ErrorState): PersonalDataChangePasswordViewState = currentState

    override fun mapEvent(event: ViewEvent): PersonalDataChangePasswordViewState =
        when (event) {
            is PasswordChangeViewEvent -> applyViewEvent(event)
            else -> currentState
        }

    private fun applyViewEvent(event: PasswordChangeViewEvent) = when (event) {
        is PasswordChangeViewEvent.SendClicked -> {
            // This is an exact string match, so two empty fields also match, though the fragment
            // keeps the button disabled while either field is empty.
            if(currentState.password == currentState.repeatPassword) {
                scope.launch {
                    changePassword()
                }
            }else {
                sendEventThen(PasswordChangeEvent.PasswordNotConfirmed)
            }
            currentState
        }
        is PasswordChangeViewEvent.PasswordChanged -> {
            currentState.copy(
                password = event.password
            )
        }
        is PasswordChangeViewEvent.RepeatPasswordChanged -> {
            currentState.copy(
                repeatPassword = event.repeatPassword
            )
        }
    }

    private suspend fun changePassword() {
        currentState.let {
            // Reads the password from the state when the coroutine runs, not at the moment of the
            // click.
            when (val result = profileRepository.changePassword(it.password)) {
                is Result.Success -> {
                    result.value as SimpleResponse
                    sendEventThen(PasswordChangeEvent.ShowChangedSuccess)
                }
                is Result.Failure -> {
                    // A failure whose error has no message emits nothing.
                    result.error.message?.let { error ->
                        sendEventThen(PasswordChangeEvent.ShowError(error))
                    }
                }
            }

        }
    }


    interface Factory {
        fun create(): PersonalDataChangePasswordViewModel
    }
}
