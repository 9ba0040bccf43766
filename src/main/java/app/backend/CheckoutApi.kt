/*
 * Declares the checkout endpoints as Retrofit suspend calls. These cover stores, basket limits,
 * init data, the checkout basket, shop delivery options, store reservations and the final order
 * post. The two delivery lookups share one form POST path and differ in whether they send an
 * address id or a store number. The final post combines one fixed field with a caller-built map of
 * form fields.
 */
package app.backend

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.check_out.CheckOutBasketResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutDeliveryPrice
import ru.telnelio.wine.service.api.responses.check_out.CheckOutInitResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutPostResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutShopDeliveryResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutStoresReservResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutStoresResponse

interface CheckoutApi {

    @GET("api/v3/checkout/winestores/")
    suspend fun getWineStores(
        @Query("geolocation_track") geolocationTrack: Int
    ): CheckOutStoresResponse

    /**
     * Each nullable query that is null is left out of the URL. Passing only addressId = 5 requests
     * get_basket_limits/?addressId=5.
     */
    @GET("api/v3/checkout/get_basket_limits/")
    suspend fun getBasketLimits(
        @Query("addressId") addressId: Int?,
        @Query("deliveryDate") deliveryDate: Long?,
        @Query("basketPrice") basketPrice: Int?,
    ): CheckOutDeliveryPrice

    @GET("api/v3/checkout/init/")
    suspend fun initCheckout(): CheckOutInitResponse

    @GET("api/v3/checkout/basket/")
    suspend fun getCheckoutBasket(): CheckOutBasketResponse

    @FormUrlEncoded
    @POST("api/v3/checkout/get_shop_delivery/")
    suspend fun getShopDeliveryByAddress(
        @Field("delivery") delivery: String,
        @Field("addressId") addressId: String
    ): CheckOutShopDeliveryResponse

    @FormUrlEncoded
    @POST("api/v3/checkout/get_shop_delivery/")
    suspend fun getShopDeliveryByStore(
        @Field("delivery") delivery: String,
        @Field("store") store: Int
    ): CheckOutShopDeliveryResponse

    /**
     * Each map value is sent using its string form, alongside push_notification. A map key of
     * "push_notification" would add a second field with that name.
     */
    @FormUrlEncoded
    @POST("api/v3/checkout/")
    suspend fun postCheckout(
        @Field("push_notification") pushNotification: Int,
        @FieldMap options: Map<String, @JvmSuppressWildcards Any>
    ): CheckOutPostResponse

    @GET("api/v3/checkout/reserv/")
    suspend fun getStoreReservations(): CheckOutStoresReservResponse
}
