/*
 * Drives the city picker: each list emitted by profileRepository.cityFlow is sent as an
 * OnCitiesLoaded event, and mapEvent turns it into items, flagging the city whose name equals the
 * stored city name. Picking a city saves its short name, puts the state into loading, and starts
 * two separate coroutines in scope: one loads home data and then sends Dismiss, the other clears
 * productDetailsCache. Errors and unrecognised events keep the current state.
 */
package app.di2

import app.favorite.flow.ProfileRepository
import app.home2.HomeRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import data.event.EventSource
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SelectCityViewModel(
    private val profileRepository: ProfileRepository,
    private val homeRepository: HomeRepository,
    private val productDetailsCache: EventSource,
) : BaseViewModel<SelectCityViewState>() {

    /**
     * The flow is collected in scope until that scope is cancelled, so every new city list is sent
     * again and rebuilds the items.
     */
    init {
        profileRepository.cityFlow.onEach {
            sendEvent(CitiesEvent.OnCitiesLoaded(it))
        }.launchIn(scope)
    }

    override fun getDefaultState(): SelectCityViewState = SelectCityViewState(items = emptyList(), isLoading = false)

    override fun mapError(event: ErrorState): SelectCityViewState { return currentState }

    override fun mapEvent(event: ViewEvent): SelectCityViewState {
        return when(event) {
            is SelectCityAction -> {
                return handleCitySelected(event)
            }
            is CitiesEvent -> {
                return mapCitiesState(event)
            }
            else -> currentState
        }
    }

    private fun mapCitiesState(event: CitiesEvent): SelectCityViewState {
        return when(event) {
            is CitiesEvent.OnCitiesLoaded -> {
                // getCityName() is read once for each city, and a city is flagged only when its
                // name matches that value exactly.
                val items = event.cities.map { city -> city.toCityItem(
                    isSelected = city.name == profileRepository.getCityName(),
                )
                }
                currentState.copy(items = items)
            }
        }
    }

    private fun handleCitySelected(event: SelectCityAction): SelectCityViewState {
        when(event) {
            is SelectCityAction.OnCitySelected -> {
                profileRepository.setCity(event.city.shortName)
                // These two run as separate coroutines, so clearing the cache does not wait for
                // the home sync, and which one finishes first is not fixed.
                scope.launch { syncHomeData() }
                scope.launch { productDetailsCache.clearCache() }
            }
        }
        return currentState.copy(isLoading = true)
    }

    private suspend fun syncHomeData() {
        // Dismiss is sent only after the home sync completes; if the sync throws, await rethrows and
        // Dismiss is never sent.
        scope.async { homeRepository.loadGravityStay() }.await()
        sendEventThen(CityDialogEvent.Dismiss)
    }

    interface Factory {
        fun create(): SelectCityViewModel
    }
}
