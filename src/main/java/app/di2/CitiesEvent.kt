package app.di2

import app.ui.base.ContentState
import city.CityEntity

sealed class CitiesEvent : ContentState {

    /**
     * Carries raw city entities, not list rows.
     */
    data class OnCitiesLoaded(val cities: List<CityEntity>) : CitiesEvent()
}
