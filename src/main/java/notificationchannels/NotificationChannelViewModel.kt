/*
 * Holds the sheet's state and turns profile updates and channel clicks into new state. The init
 * block collects every non-null profile from the repository and sends it back in as a
 * ProfileEvent, which mapEvent reduces into rows plus the stored profile. A click leaves the state
 * unchanged and launches a request. On success, the held profile is saved with only the picked
 * channel allowed and the sheet is told to dismiss; on failure, the error is only logged.
 */
package notificationchannels

import app.favorite.flow.ProfileRepository
import app.logging.Logger
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ResultState
import app.ui.base.UiEvent
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NotificationChannelViewModel(
    val profileRepository: ProfileRepository
) : BaseViewModel<SelectNotificationChannelState>() {

    override fun getDefaultState(): SelectNotificationChannelState = SelectNotificationChannelState(items = emptyList())

    override fun mapEvent(event: ViewEvent): SelectNotificationChannelState {
        return when (event) {
            is ProfileEvent -> {
                reduceProfileLoaded(event)
            }

            is ChannelClickEvent -> {
                reduceChannelClick(event)
            }

            else -> currentState
        }
    }

    /**
     * Errors leave the state as it is.
     */
    override fun mapError(event: ErrorState): SelectNotificationChannelState {
        return currentState
    }

    /**
     * Null profiles are dropped, so the rows stay empty until the repository yields a profile; the
     * collection runs in scope.
     */
    init {
        profileRepository.profile.filterNotNull().onEach {
            sendEvent(ProfileEvent.OnProfileLoaded(it))
        }.launchIn(scope)
    }

    private fun reduceProfileLoaded(
        event: ProfileEvent
    ): SelectNotificationChannelState {
        return when (event) {
            is ProfileEvent.OnProfileLoaded -> {
                currentState.copy(
                    items = event.profile.buildItems(),
                    profile = event.profile
                )
            }
        }
    }

    private fun reduceChannelClick(
        event: ChannelClickEvent
    ): SelectNotificationChannelState {
        // Both branches return currentState unchanged, because the request runs asynchronously in
        // scope.
        return when (event) {
            ChannelClickEvent.PushClick -> {
                enablePush()
                currentState
            }

            ChannelClickEvent.SmsClick -> {
                enableSms()
                currentState
            }
        }
    }

    /**
     * Mirrors enableSms, except it sends the "PUSH" type and sets only the push flag to true.
     */
    private fun enablePush() {
        scope.launch {
            val result = profileRepository.updatePushNotificationSwitcher(notificationType = "PUSH")
            when (result) {
                is Result.Failure -> {
                    Logger.logError(result.error)
                }

                is Result.Success -> {
                    // If no profile has loaded yet, nothing is saved, but the sheet is still
                    // dismissed.
                    currentState.profile?.let {
                        profileRepository.saveProfile(
                            it.copy(allowPushNotification = true, allowSmsNotification = false)
                        )
                    }
                    sendEventThen(SheetEvent.Dismiss)
                }
            }
        }
    }

    private fun enableSms() {
        scope.launch {
            val result = profileRepository.updatePushNotificationSwitcher(notificationType = "SMS")
            when (result) {
                is Result.Failure -> {
                    Logger.logError(result.error)
                }

                is Result.Success -> {
                    currentState.profile?.let {
                        profileRepository.saveProfile(
                            it.copy(allowPushNotification = false, allowSmsNotification = true)
                        )
                    }
                    sendEventThen(SheetEvent.Dismiss)
                }
            }
        }
    }

    /**
     * Its create is called by NotificationChannelSheet through the app component.
     */
    interface ViewModelFactory {
        fun create(): NotificationChannelViewModel
    }
}
