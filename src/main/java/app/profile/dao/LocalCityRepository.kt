package app.profile.dao

import city.CityEntity
import kotlinx.coroutines.flow.Flow

interface LocalCityRepository {

    val cities: Flow<List<CityEntity>>?

    suspend fun insertCities(cities: List<CityEntity>?)

    suspend fun deleteAllCities()

    suspend fun clearCities()

    /**
     * Replacing uses deleteAllCities, not clearCities, and removes old rows before inserting the
     * new list.
     */
    suspend fun replaceCities(cities: List<CityEntity>?) {
        deleteAllCities()
        insertCities(cities)
    }
}
