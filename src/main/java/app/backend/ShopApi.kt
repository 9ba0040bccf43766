package app.backend

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.store.StoreResponse

interface ShopApi {

    @GET("api/v3/stores/")
    suspend fun getAllStores(): StoreResponse

    @GET("api/v3/stores/")
    suspend fun getStoresByCity(@Query("city") city: Int): StoreResponse

    @GET("api/v3/stores/{Id}/")
    suspend fun getStoreById(@Path("Id") id: Int): StoreResponse

    /**
     * The stores of the current city (X-City-Code header).
     */
    @GET("api/v3/stores/list/")
    suspend fun getStoreList(): StoreResponse
}
