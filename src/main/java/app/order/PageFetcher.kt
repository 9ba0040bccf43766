/*
 * Loads a user's orders a page at a time (page number and size) and one order's details by id,
 * each a suspending call that returns a Result with a nullable body.
 */
package app.order

import app.result.Result
import ru.telnelio.wine.service.api.responses.product.reserve.ReserveResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrderDetailResponse

interface PageFetcher {

    suspend fun fetchPage(userId: Long, page: Int, pageSize: Int): Result<ReserveResponse?>

    suspend fun fetchItem(id: Long): Result<OrderDetailResponse?>

}
