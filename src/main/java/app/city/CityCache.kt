/*
 * Exposes CityEntity lists as a StateFlow; findCityByCode may return null, and the suspend
 * updateCities takes API city objects.
 */
package app.city

import ru.telnelio.wine.service.database.entity.CityEntity
import kotlinx.coroutines.flow.StateFlow
import ru.telnelio.wine.service.repository.entities.api.cities.CityApi

interface CityCache {
    val cities: StateFlow<List<CityEntity>>
    fun findCityByCode(withCode: String): CityEntity?
    suspend fun updateCities(cities: List<CityApi>)
}
