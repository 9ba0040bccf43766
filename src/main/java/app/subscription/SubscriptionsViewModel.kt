/*
 * Holds the subscription screen state and calls ProfileRepository. On creation it loads the
 * subscriptions. Each tap starts an update with the flipped flag and marks the screen as loading.
 * A successful call of either kind returns through sendEvent as OnSubscriptionsLoaded, which
 * rebuilds all items. A failure goes through onError, which clears isLoading and leaves the items
 * as they were.
 */
package app.subscription

import app.favorite.flow.ProfileRepository
import app.logging.Logger
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class SubscriptionsViewModel @Inject internal constructor(
    private val profileRepository: ProfileRepository
) : BaseViewModel<SubscriptionsViewState>() {

    init {
        // Runs once, when the view model is created. A failure is logged and reported as an error,
        // which hides the loading panel.
        scope.launch {
            // A success with a null value sends no event, so isLoading stays at its default of
            // true.
            when (val result = profileRepository.loadSubscription()) {
                is Result.Success -> result.value?.let { sendEvent(SubscriptionsEvent.OnSubscriptionsLoaded(it)) }
                is Result.Failure -> {
                    Logger.logError(result.error, "subscriptions")
                    onError(SubscriptionChangeResult.ChangeSubscriptionError(result.error))
                }
            }
        }
    }

    override fun getDefaultState() = SubscriptionsViewState(
        items = emptyList(),
        isLoading = true
    )

    /**
     * Every error keeps the current items, so the switches show their last loaded state.
     */
    override fun mapError(event: ErrorState) = currentState.copy(
        isLoading = false
    )

    override fun mapEvent(event: ViewEvent): SubscriptionsViewState = when (event) {
        is SubscriptionsAction -> currentState.reduce(event)
        is SubscriptionsEvent -> currentState.reduce(event)
        else -> currentState
    }

    private fun SubscriptionsViewState.reduce(
        event: SubscriptionsEvent
    ): SubscriptionsViewState = when (event) {
        is SubscriptionsEvent.OnSubscriptionsLoaded -> copy(
            items = SubscriptionItems.buildSubscriptionItems(event.response.data),
            isLoading = false
        )
    }

    private fun SubscriptionsViewState.reduce(
        event: SubscriptionsAction
    ): SubscriptionsViewState = when (event) {
        is SubscriptionsAction.OnItemClicked -> {
            // Starts the update before returning; the reducer only sets the loading flag, and the
            // new items arrive later as an event.
            onItemClicked(event)
            // Stays loading until the updated subscriptions or an error arrive
            copy(isLoading = true)
        }
    }

    private fun onItemClicked(event: SubscriptionsAction.OnItemClicked) {
        scope.launch {
            // Asks for the opposite of the shown state; for example, a checked row requests false.
            when (val result = profileRepository.updateSubscription(
                subscriptionType = event.item.subscriptionType,
                isChecked = event.item.isChecked.not()
            )) {
                is Result.Success -> result.value?.let { sendEvent(SubscriptionsEvent.OnSubscriptionsLoaded(it)) }
                is Result.Failure -> {
                    Logger.logError(result.error, "subscriptions")
                    onError(SubscriptionChangeResult.ChangeSubscriptionError(result.error))
                }
            }
        }
    }

    /**
     * Provided by the app component; the fragment gets its view model through it.
     */
    interface SubscriptionsViewModelHolder {
        fun getViewModel(): SubscriptionsViewModel
    }
}
