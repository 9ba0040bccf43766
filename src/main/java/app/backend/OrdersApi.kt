/*
 * Declares order endpoints as Retrofit suspend calls. These cover ready orders, the order list,
 * cancelling an order, adding an order to the cart and flagged order detail.
 */
package app.backend

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrderDetailResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrdersResponse
import ru.telnelio.wine.service.repository.entities.api.main.ReadyOrderResponse

interface OrdersApi {

    @GET("api/v3/main_orders/")
    suspend fun getReadyOrders(): ReadyOrderResponse

    @FormUrlEncoded
    @POST("api/v3/user/orders/cancel/")
    suspend fun cancelOrder(
        @Field("order_id") orderId: String
    ): OrderDetailResponse

    /**
     * A Boolean query is sent as text, so true gives ?push_notification=true.
     */
    @GET("api/v3/user/orders/")
    suspend fun getOrders(
        @Query("push_notification") isNotificationEnabled: Boolean
    ): OrdersResponse

    /**
     * This posts an order_id form field to the same api/v3/cart/ path that other cart updates use.
     */
    @FormUrlEncoded
    @POST("api/v3/cart/")
    suspend fun addOrderToCart(
        @Field("order_id") orderId: String
    ): ProductSmallCountResponse

    /**
     * Here the flags are Ints, for example order-id=15&push_notification=1&question_star=0,
     * whereas getOrders sends push_notification as true or false.
     */
    @GET("api/v3/user/orders/detail/")
    suspend fun getOrderDetailWithFlags(
        @Query("order-id") id: String,
        @Query("push_notification") isNotificationEnabled: Int,
        @Query("question_star") isMelsaRel: Int
    ): OrderDetailResponse
}
