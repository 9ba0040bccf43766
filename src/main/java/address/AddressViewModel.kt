/*
 * Drives the address screen by combining the current city and profile into OnDataReady events.
 * These are sent to itself and reduced into list items via AddressMapper. Each AddressAction
 * instead produces one navigation event and keeps the current state. Both kinds arrive through
 * mapEvent, which returns the next state, and errors leave the state as it is.
 */
package address

import app.favorite.flow.ProfileRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AddressViewModel(
    profileRepository: ProfileRepository
) : BaseViewModel<AddressViewState>() {

    /**
     * combine emits only after both flows have produced a value, and null profiles are filtered
     * out, so no items appear until a profile exists. Example: showMyAddress null and city null
     * give isCanShowMyAddress true and city as an empty string.
     */
    private val dataState = combine(
        profileRepository.currentCity,
        profileRepository.profile.filterNotNull()
    ) { city, profile ->
        AddressEvent.OnDataReady(
            isCanShowMyAddress = profile.showMyAddress ?: true,
            city = city.orEmpty()
        )
    }

    init {
        // Each combined value is passed to sendEvent for as long as scope lives.
        dataState.onEach(::sendEvent)
            .launchIn(scope = scope)
    }

    /**
     * Данные адреса загружены и доступны для отображения.
     */
    private fun reduceDataReady(state: AddressEvent): AddressViewState {
        // The when is exhaustive over sealed AddressEvent, so a new subtype must be handled here.
        // Only items is replaced; the other state fields are copied from currentState.
        return when (state) {
            is AddressEvent.OnDataReady -> currentState.copy(
                items = AddressMapper.map(
                    isCanShowMyAddress = state.isCanShowMyAddress,
                    city = state.city
                )
            )
        }
    }

    /**
     * Every action returns currentState unchanged; its only effect is the navigation event passed
     * to sendEventThen.
     */
    private fun reduceAction(action: AddressAction): AddressViewState {
        when (action) {
            AddressAction.SaveAddress -> {
                sendEventThen(AddressNavigation.OpenMyAddress)
            }
            AddressAction.ClearAddress -> {
                sendEventThen(AddressNavigation.OpenFeedback)
            }
            AddressAction.RequestCity -> {
                sendEventThen(AddressNavigation.ShowInfoDialog)
            }
            AddressAction.RequestLocation -> {
                sendEventThen(AddressNavigation.ShowErrorDialog)
            }
        }

        return currentState
    }

    override fun mapEvent(event: ViewEvent): AddressViewState {
        // Checks by type; any other ViewEvent keeps the current state.
        return when (event) {
            is AddressAction -> reduceAction(action = event)
            is AddressEvent -> reduceDataReady(state = event)
            else -> currentState
        }
    }

    override fun mapError(event: ErrorState): AddressViewState {
        return currentState
    }

    /**
     * The list starts empty until the first OnDataReady arrives.
     */
    override fun getDefaultState(): AddressViewState = AddressViewState(items = emptyList())

    /**
     * Интерфейс доступа к [AddressViewModel].
     */
    interface AddressViewModelProvider {

        /**
         * Метод предоставляет доступ к [AddressViewModel].
         */
        val viewModel: AddressViewModel
    }
}
