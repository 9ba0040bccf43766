/*
 * Content events carrying either a list of city entities or a single city name.
 */
package ru.telnelio.wine.features.on_boarding

import app.ui.base.ContentState
import ru.telnelio.wine.service.database.entity.CityEntity

sealed class CityEvent : ContentState {
    data class CitiesLoaded(val cities: List<CityEntity>) : CityEvent()
    data class CityNameLoaded(val name: String) : CityEvent()
}
