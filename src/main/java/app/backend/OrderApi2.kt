/*
 * Declares product reservation at a store as a form POST and order detail lookup by a Long id.
 */
package app.backend

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.product.reserve.ReserveResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrderDetailResponse

interface OrderApi2 {

    @FormUrlEncoded
    @POST("api/v3/reservation/")
    suspend fun reserveProduct(
        @Field("product_id") productId: Long,
        @Field("store") store: Int,
        @Field("quantity") quantity: Int
    ): ReserveResponse

    /**
     * The query key is the hyphenated order-id, so id 15 requests detail/?order-id=15.
     */
    @GET("api/v3/user/orders/detail/")
    suspend fun getOrderDetail(
        @Query("order-id") id: Long
    ): OrderDetailResponse
}
