/*
 * Drives the notification channel screen. On the first attach it refreshes the profile and gives
 * the view either the profile or the failure's message. setDeliveryChannel sends the chosen
 * channel and reports only failures. Both run on a main-thread scope, which detachView cancels.
 */
package dc

import app.favorite.flow.ProfileRepository
import app.result.Result
import base.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Loads the user's profile for its notification channel, and sends the channel the user picks.
 */
class NotificationsPresenter @Inject constructor(
    private val profileRepository: ProfileRepository
) : MvpPresenter<NotificationsView>() {

    private val scope = MainScope()

    override fun onFirstViewAttach() {
        scope.launch {
            // A failure whose message is null shows as an empty string.
            when (val result = profileRepository.refreshProfile(true)) {
                is Result.Success -> view?.showProfile(result.value)
                is Result.Failure -> view?.showError(result.error.message.orEmpty())
            }
        }
    }

    fun setDeliveryChannel(type: String) {
        scope.launch {
            val result = profileRepository.updatePushNotificationSwitcher(type)
            // Success shows nothing, and the profile is not reloaded after the change.
            if (result is Result.Failure) view?.showError(result.error.message.orEmpty())
        }
    }

    override fun detachView() {
        super.detachView()
        // Cancelling drops pending requests, so no result reaches a detached view. A cancelled
        // scope starts no new work, so this presenter cannot be reused after detach.
        scope.cancel()
    }
}
