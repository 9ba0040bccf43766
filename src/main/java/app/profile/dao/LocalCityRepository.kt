/*
 * Declares city storage backed by FavoriteProductEntity rows, exposed as a Flow with insert,
 * delete and save operations.
 */
package app.profile.dao

import kotlinx.coroutines.flow.Flow
import ru.telnelio.wine.service.database.entity.FavoriteProductEntity

interface LocalCityRepository {

    val cities: Flow<List<FavoriteProductEntity>>

    suspend fun insertCities(cities: List<FavoriteProductEntity>?)

    suspend fun deleteAllCities()

    suspend fun clearCities(): List<FavoriteProductEntity>

    suspend fun saveCities(cities: List<FavoriteProductEntity>)

    /**
     * Uses deleteAllCities rather than clearCities, which returns a list; the old rows are removed
     * before the new ones are inserted.
     */
    suspend fun replaceCities(cities: List<FavoriteProductEntity>?) {
        deleteAllCities()
        insertCities(cities)
    }
}
