/*
 * Declares single-product endpoints as Retrofit suspend calls. These cover detail and store
 * availability, favourites, stock subscription and offer quantity updates. The favourite endpoints
 * share one path and differ only in HTTP method.
 */
package app.backend

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.favorites.FavoritesResponse
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.api.responses.product.ProductDetailedResponse
import ru.telnelio.wine.service.api.responses.product.ProductDetailedStoreResponse

interface ProductApi2 {

    /**
     * A form-encoded PUT sends quantity in the body, while the offer id goes in the path.
     */
    @FormUrlEncoded
    @PUT("api/v3/cart/offer/{Id}/")
    suspend fun updateProductOffer(
        @Path("Id") itemId: Long,
        @Field("quantity") quantity: Int
    ): ProductSmallCountResponse

    /**
     * POST on this path adds the favourite, and removeFavorite sends DELETE to the same path.
     */
    @POST("api/v3/favorites/{Id}/")
    suspend fun addFavorite(
        @Path("Id") id: Long
    ): FavoritesResponse

    @DELETE("api/v3/favorites/{Id}/")
    suspend fun removeFavorite(
        @Path("Id") id: Long
    ): FavoritesResponse

    /**
     * The subscription is made with a plain GET that has no body.
     */
    @GET("api/v3/product/subscribe/{Id}/")
    suspend fun subscribeProduct(
        @Path("Id") itemId: Long
    ): SimpleResponse

    /**
     * A null redirectFrom is left out, giving api/v3/product/{Id}/ with no query.
     */
    @GET("api/v3/product/{Id}/")
    suspend fun getProduct(
        @Path("Id") itemId: Long,
        @Query("redirect_from") redirectFrom: String?
    ): ProductDetailedResponse

    @GET("api/v3/product/store/{Id}/")
    suspend fun getProductStore(
        @Path("Id") itemId: Long
    ): ProductDetailedStoreResponse
}
