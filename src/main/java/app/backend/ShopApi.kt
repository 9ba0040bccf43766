/*
 * Declares the Retrofit calls for stores, each parsed as a StoreResponse.
 */
package app.backend

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.store.StoreResponse

interface ShopApi {

    @GET("api/v3/shops/all/")
    suspend fun getAllStores(): StoreResponse

    /**
     * Shares its path with getStoreList; only the city query parameter tells the two apart.
     */
    @GET("api/v3/shops/")
    suspend fun getStoresByCity(@Query("city") city: Int): StoreResponse

    @GET("api/v3/shops/{Id}/")
    suspend fun getStoreById(@Path("Id") id: Int): StoreResponse

    @GET("api/v3/shops/")
    suspend fun getStoreList(): StoreResponse
}
