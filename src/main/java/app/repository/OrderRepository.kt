/*
 * Order data from the backend: the ready order, the order list, one order's details by uuid or by
 * id with request flags, a product's count, and a refresh of one order's details. Each lookup
 * returns a Result with a nullable body.
 */
package app.repository

import app.result.Result
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrderDetailResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrdersResponse
import ru.telnelio.wine.service.repository.entities.api.main.ReadyOrderResponse

interface OrderRepository {
    suspend fun getReadyOrder(): Result<ReadyOrderResponse?>
    suspend fun getOrderDetail(orderUuid: String): Result<OrderDetailResponse?>
    suspend fun getProductSmallCount(productId: String): Result<ProductSmallCountResponse?>
    suspend fun getOrders(headers: Boolean): Result<OrdersResponse?>
    suspend fun getOrderDetailWithFlags(id: String, headers: Boolean, requestBody: Boolean): Result<OrderDetailResponse?>
    /**
     * Unlike the other calls, this one returns no Result.
     */
    suspend fun refreshOrderDetail(id: String)
}
