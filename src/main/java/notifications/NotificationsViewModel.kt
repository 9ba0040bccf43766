/*
 * Holds the notifications list state and turns profile updates and row taps into new states. The
 * init block passes each non-null, changed profile to sendEvent as ProfileLoaded. mapEvent routes
 * that event to onProfileLoaded, which rebuilds the items. Row taps arrive as UserAction and pass
 * the matching NotificationsEvent to sendEventThen, which the fragment's onEvent handles, while
 * the state stays as it is.
 */
package notifications

import app.favorite.flow.ProfileRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NotificationsViewModel(
    profileRepository: ProfileRepository
) : BaseViewModel<NotificationsSubscriptionsViewState>() {

    interface Factory {
        fun create(): NotificationsViewModel
    }

    init {
        // Collection runs in scope from construction on. distinctUntilChanged skips a profile
        // equal to the previous one, so the list is rebuilt only when the profile changes.
        profileRepository
            .profile
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { profile ->
                sendEvent(
                    ProfileEvent.ProfileLoaded(
                        profile = profile
                    )
                )
            }
            .launchIn(scope)
    }

    private fun onProfileLoaded(event: ProfileEvent): NotificationsSubscriptionsViewState {
        return when (event) {
            is ProfileEvent.ProfileLoaded -> {
                val items = event.profile.subscriptionItems()
                // Items are rebuilt from the profile each time rather than merged with the old
                // list.
                return currentState.copy(items = items)
            }
        }
    }

    private fun onUserAction(action: UserAction): NotificationsSubscriptionsViewState {
        return when (action) {
            UserAction.InfoClick -> {
                sendEventThen(NotificationsEvent.ShowInfoEvent)
                currentState
            }

            UserAction.OpenSettingsClick -> {
                sendEventThen(NotificationsEvent.OpenSettingsEvent)
                currentState
            }
        }
    }


    override fun getDefaultState(): NotificationsSubscriptionsViewState {
        return NotificationsSubscriptionsViewState()
    }

    override fun mapError(event: ErrorState): NotificationsSubscriptionsViewState {
        // Errors leave the current list unchanged.
        return currentState
    }

    override fun mapEvent(event: ViewEvent): NotificationsSubscriptionsViewState {
        return when (event) {
            is ProfileEvent -> {
                onProfileLoaded(event)
            }

            is UserAction -> {
                onUserAction(event)
            }

            else -> {
                // Events of any other type leave the state untouched.
                currentState
            }
        }
    }
}
