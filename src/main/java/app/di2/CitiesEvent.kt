/*
 * Event that carries the city entities once they have been loaded.
 */
package app.di2

import app.ui.base.ContentState
import ru.telnelio.wine.service.database.entity.CityEntity

sealed class CitiesEvent : ContentState {

    data class OnCitiesLoaded(val cities: List<CityEntity>) : CitiesEvent()
}
