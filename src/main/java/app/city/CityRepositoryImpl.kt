/*
 * Keeps the current list of cities in memory in a state flow. `updateCities` replaces the whole
 * list with entities mapped from API objects. Observers read the list through `cities`, and
 * `findCityByCode` searches the latest snapshot.
 */
package app.city

import ru.telnelio.wine.service.database.entity.CityEntity
import ru.telnelio.wine.service.database.entity.toEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.telnelio.wine.service.repository.entities.api.cities.CityApi

class CityRepositoryImpl : CityCache {
    private val mutableCities = MutableStateFlow(emptyList<CityEntity>())

    override val cities: StateFlow<List<CityEntity>>
        get() = mutableCities.asStateFlow()

    override fun findCityByCode(withCode: String): CityEntity? {
        // Returns the first city whose `shortName` equals the code, or null if none matches or no
        // list has been loaded yet.
        return mutableCities.value.find { city -> city.shortName == withCode }
    }

    override suspend fun updateCities(cities: List<CityApi>) {
        // Assigns a whole new list rather than editing the old one, so collectors of `cities` are
        // notified once per update.
        this.mutableCities.value = cities.map { it.toEntity() }
    }
}
