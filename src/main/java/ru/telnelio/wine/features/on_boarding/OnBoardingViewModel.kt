/*
 * Holds the onboarding state: current page, selected city name and city list. On creation it
 * starts location updates and subscribes to the current-city and city-list flows, turning their
 * values into CityEvent values through sendEvent. mapEvent reduces these events and
 * OnBoardingEvent into new copies of OnBoardingViewState. When cities arrive and a last location
 * is known, the nearest city is saved to localRepository.actualCity and its name is sent as the
 * selection. Location updates are stopped in onCleared.
 */
package ru.telnelio.wine.features.on_boarding

import android.location.Location
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.city.CityCache
import ru.telnelio.wine.service.database.entity.CityEntity
import app.di2.toCityItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.location.LocationRepository
import onboarding.OnBoardingViewState
import app.local.AppPreferences
import app.favorite.flow.ProfileRepository
import util.DistanceUtils

class OnBoardingViewModel(
    override var localRepository: AppPreferences,
    private val profileRepository: ProfileRepository,
    private val locationRepository: LocationRepository,
    private val cityCache: CityCache
): BaseViewModel<OnBoardingViewState>() {

    /**
     * Emissions of an unchanged value are dropped. The emitted value itself is not used: the name
     * is looked up again from the stored actualCity code.
     */
    private val cityNameFlow = profileRepository.currentCity
        .distinctUntilChanged()

    init {
        // Paired with stopUpdates in onCleared.
        locationRepository.startUpdates()

        cityNameFlow
            .onEach {
                sendEvent(CityEvent.CityNameLoaded(cityCache.findCityByCode(localRepository.actualCity)?.name.orEmpty()))
            }
            .launchIn(scope)

        profileRepository.cityFlow
            .onEach { cities ->
                sendEvent(CityEvent.CitiesLoaded(cities))
            }
            .launchIn(scope)

        // Gives an immediate name from the stored code without waiting for a flow; nothing is sent
        // if the code matches no cached city.
        cityCache.findCityByCode(localRepository.actualCity)?.let { city ->
            sendEvent(CityEvent.CityNameLoaded(city.name))
        }
    }

    interface Factory {
        fun getViewModel(): OnBoardingViewModel
    }

    override fun getDefaultState(): OnBoardingViewState = OnBoardingViewState()

    /**
     * Errors leave the state unchanged.
     */
    override fun mapError(event: ErrorState): OnBoardingViewState {
        return currentState
    }

    /**
     * Events of any other type also leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): OnBoardingViewState {
        return when (event) {
            is CityEvent -> reduceCityEvent(event)
            is OnBoardingEvent -> reduceOnBoardingEvent(event)
            else -> currentState
        }
    }

    /**
     * Linear scan for the city closest to the location. For example, distances 12, 5 and 5 pick
     * the second city, because only a strictly smaller distance replaces the current best.
     */
    private fun findNearestCity(cities: List<CityEntity>, location: Location): String? {
        if (cities.isEmpty()) {
            return null
        }

        var closestCity = cities.first()
        // Null means no distance has been seen yet, so the first city always sets the initial
        // minimum.
        var minDistance: Int? = null

        for (city in cities) {
            val distance = DistanceUtils.distance(location.latitude, location.longitude, city.latitude, city.longitude)
            if (minDistance == null || distance < minDistance) {
                closestCity = city
                minDistance = distance
            }
        }

        // Side effect: stores the city's shortName as actualCity, while its name is returned for
        // display.
        localRepository.actualCity = closestCity.shortName

        return closestCity.name
    }

    private fun reduceCityEvent(event: CityEvent): OnBoardingViewState {
        when (event) {
            is CityEvent.CitiesLoaded -> {
                // An item is marked as selected when its name equals the profile's current city
                // name.
                val items = event.cities
                    .map { city ->
                        city.toCityItem(city.name == profileRepository.getCityName())
                    }

                val currentLocation = locationRepository.getLastLocation()

                // Without a last known location, only the list is updated and the selected city
                // stays as it is.
                currentLocation?.let { location ->
                    findNearestCity(event.cities, location)?.let { citiName ->
                        sendEvent(CityEvent.CityNameLoaded(citiName))
                    }
                }

                return currentState.copy(cities = items)
            }
            is CityEvent.CityNameLoaded -> {
                return currentState.copy(selectedCity = event.name)
            }
        }
    }

    private fun reduceOnBoardingEvent(event: OnBoardingEvent): OnBoardingViewState {
        return when(event) {
            is OnBoardingEvent.OnPermissionGranted -> {
                // Once permission is granted, the city list is collected here so each list can be
                // matched against the last location.
                profileRepository.cityFlow
                    .onEach { cities ->
                        sendEvent(CityEvent.CitiesLoaded(cities))
                    }
                    .launchIn(scope)
                currentState
            }
            is OnBoardingEvent.OnPageChanged -> {
                // The page number is stored as given, with no range check.
                currentState.copy(selectedPage = event.page)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        locationRepository.stopUpdates()
    }
}
