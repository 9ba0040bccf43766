package app.stores

import app.model.StoreModel
import kotlinx.coroutines.flow.Flow

/**
 * The shops last loaded for the map and the lists.
 */
interface StoresCache {
    fun observeStores(): Flow<List<StoreModel>>
    suspend fun saveStores(stores: List<StoreModel>)
}
