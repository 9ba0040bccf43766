/*
 * Declares the cart endpoints as Retrofit suspend calls. These cover reading, clearing and sharing
 * the cart, changing item quantities, applying and removing coupons, and fetching similar products
 * and sale gifts. Several operations reuse api/v3/cart/ and are told apart only by HTTP method,
 * query key or form fields.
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
import ru.telnelio.wine.service.api.responses.cart.CartGiftResponse
import ru.telnelio.wine.service.api.responses.cart.CartResponse
import ru.telnelio.wine.service.api.responses.cart.CartShareProductsResponse
import ru.telnelio.wine.service.api.responses.cart.CartShareResponse
import ru.telnelio.wine.service.api.responses.cart.CartSimilarPostResponse
import ru.telnelio.wine.service.api.responses.cart.CartSimilarResponse
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse

interface CartApi2 {

    @POST("api/v3/cart/share/")
    suspend fun shareCart(): CartShareResponse

    /**
     * The point_id query is always sent here; use getSimilarProductsNoPoint to leave it out.
     */
    @GET("api/v3/similar/{static_unificator}/")
    suspend fun getSimilarProducts(
        @Path("static_unificator") staticUnifier: String,
        @Query("quantity") quantity: Int,
        @Query("point_id") pointId: Int
    ): CartSimilarResponse

    /**
     * Long ids are sent as their decimal strings, for example
     * item=42&quantity=3&item_for_delete=17.
     */
    @FormUrlEncoded
    @POST("api/v3/cart/")
    suspend fun updateCartItem(
        @Field("item") itemId: Long,
        @Field("quantity") quantity: Int,
        @Field("item_for_delete") itemForDelete: Long
    ): CartSimilarPostResponse

    /**
     * This is a POST to the same key path that getSharedCartProducts reads with GET.
     */
    @POST("api/v3/cart/share/{key}/")
    suspend fun getSharedCart(
        @Path("key") key: String
    ): SimpleResponse

    @GET("api/v3/similar/{static_unificator}/")
    suspend fun getSimilarProductsNoPoint(
        @Path("static_unificator") staticUnifier: String,
        @Query("quantity") quantity: Int
    ): CartSimilarResponse

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path segment in
     * the base URL, unlike the relative paths around it.
     */
    @GET("/api/v3/cart/sale/")
    suspend fun getSaleGifts(): CartGiftResponse

    /**
     * This uses the same GET path as getCart and applyCoupon; only the coupon_del query key makes
     * it a removal.
     */
    @GET("api/v3/cart/")
    suspend fun removeCoupon(
        @Query("coupon_del") coupon: String
    ): CartResponse

    @FormUrlEncoded
    @PUT("api/v3/cart/basket_item/{Id}/")
    suspend fun updateBasketItemQuantity(
        @Path("Id") itemId: Long,
        @Field("quantity") quantity: Int
    ): ProductSmallCountResponse

    @GET("api/v3/cart/")
    suspend fun getCart(): CartResponse

    @DELETE("api/v3/cart/")
    suspend fun clearCart(): SimpleResponse

    @GET("api/v3/cart/share/{key}/")
    suspend fun getSharedCartProducts(
        @Path("key") key: String
    ): CartShareProductsResponse

    @GET("api/v3/cart/")
    suspend fun applyCoupon(
        @Query("coupon") coupon: String
    ): CartResponse

    @GET("api/v3/cart/small/")
    suspend fun getCartSmall(): ProductSmallCountResponse
}
