/*
 * Wraps two backend calls, a reserve request and an order-detail lookup, into Result values for
 * the PageFetcher contract. Each method calls the API and lets the error handler inspect any
 * non-null response. It then maps the success flag and error list to Success or Failure. Thrown
 * exceptions go to the handler and the logger before becoming Failure, while coroutine
 * cancellation is rethrown unchanged.
 */
package app.order

import app.backend.OrderApi2
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import java.util.concurrent.CancellationException
import ru.telnelio.wine.service.api.responses.product.reserve.ReserveResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrderDetailResponse

class OrderRepositoryImpl(
    private val backendService: OrderApi2,
    private val localRepository: AppPreferences,
    private val requestProcessor: ErrorHandler,
) : PageFetcher {
    override suspend fun fetchPage(userId: Long, page: Int, pageSize: Int): Result<ReserveResponse?> {
        return try {
            // A missing response is passed through as a success without further handling
            val answer = backendService.reserveProduct(
                productId = userId,
                store = page,
                quantity = pageSize,
            ) ?: return Result.Success(null)
            // The handler sees every non-null response, successful or not, before it is turned
            // into a Result.
            requestProcessor.handleResponse(answer)
            if (answer.isSuccess) {
                Result.Success(answer)
            } else {
                // Prefers the first server error text; if the list is empty, the message is built
                // from innerCode, so code 500 gives "server error 500".
                val message = answer.errors.firstOrNull() ?: "server error " + answer.innerCode
                Result.Failure(Exception(message))
            }
        } catch (throwable: Throwable) {
            // Rethrown so the coroutine's cancellation reaches the caller instead of being turned
            // into a Failure.
            if (throwable is CancellationException) throw throwable
            requestProcessor.handleThrowable(throwable)
            Logger.logDebugThrowable(throwable)
            Result.Failure(throwable)
        }
    }

    /**
     * Same flow as fetchPage: a null response is Success(null), failure becomes Failure,
     * cancellation propagates.
     */
    override suspend fun fetchItem(id: Long): Result<OrderDetailResponse?> {
        return try {
            val answer = backendService.getOrderDetail(id = id)
                ?: return Result.Success(null)
            requestProcessor.handleResponse(answer)
            if (answer.isSuccess) {
                Result.Success(answer)
            } else {
                val message = answer.errors.firstOrNull() ?: "server error " + answer.innerCode
                Result.Failure(Exception(message))
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            requestProcessor.handleThrowable(throwable)
            Logger.logDebugThrowable(throwable)
            Result.Failure(throwable)
        }
    }
}
