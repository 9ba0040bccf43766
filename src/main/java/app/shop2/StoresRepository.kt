/*
 * Stores for each MapMode: a flow of the value saved for a mode, saving a picked store or a raw
 * value for a mode, fetching one store, the full list or the shops for a mode, caching a store,
 * and a flow of store details for a mode and city.
 */
package app.shop2

import app.mapscreen.MapMode
import app.model.StoreDetails
import app.model.StoreModel
import kotlinx.coroutines.flow.Flow
import app.result.Result
import ru.telnelio.wine.service.api.responses.store.StoreResponse

interface StoresRepository {
    fun observeMode(mapMode: MapMode): Flow<String?>
    suspend fun saveSelection(item: StoreModel, mapMode: MapMode)
    suspend fun fetchStore(id: Int): Result<StoreResponse?>
    suspend fun fetchStoreList(): Result<StoreResponse?>
    /**
     * The nullable Int is handed on as it is, together with the mode.
     */
    suspend fun fetchShops(integer: Int?, mapMode: MapMode): Result<StoreResponse?>
    suspend fun putMapValue(mapMode: MapMode, value: String)
    suspend fun cacheShop(shop: StoreModel)
    fun observeShops(mapMode: MapMode, cityId: Long?): Flow<List<StoreDetails>>
}
