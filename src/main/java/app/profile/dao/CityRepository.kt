/*
 * Declares storage for the city list as CartSmallRoomEntity rows, exposed as a Flow.
 */
package app.profile.dao

import kotlinx.coroutines.flow.Flow
import ru.telnelio.wine.service.database.entity.CartSmallRoomEntity

interface CityRepository {

    val cities: Flow<List<CartSmallRoomEntity>>

    suspend fun insertCities(cities: List<CartSmallRoomEntity>?)

    suspend fun clearCities()

    suspend fun saveCities(cities: List<CartSmallRoomEntity>)

    /**
     * Clears before inserting, so rows missing from the new list are dropped; a null list is
     * passed on to insertCities unchanged.
     */
    suspend fun replaceCities(cities: List<CartSmallRoomEntity>?) {
        clearCities()
        insertCities(cities)
    }
}
