package app.profile.dao

import city.CityEntity
import kotlinx.coroutines.flow.Flow

interface CityRepository {

    val cities: Flow<List<CityEntity>>?

    suspend fun insertCities(cities: List<CityEntity>?)

    suspend fun clearCities()

    /**
     * Clears first, so the store holds only the new list rather than a merge with old rows.
     */
    suspend fun replaceCities(cities: List<CityEntity>?) {
        clearCities()
        insertCities(cities)
    }
}
