/*
 * Fetches order data from the OrdersApi backend and wraps each outcome in a Result for the
 * OrderRepository interface. Most methods follow one path: call the backend, hand any non-null
 * response to ErrorHandler.handleResponse, then return Success if isSuccess holds, or a Failure
 * otherwise. Any Throwable other than CancellationException goes to handleThrowable, is
 * debug-logged, and comes back as Failure. A null response is returned as Success(null), so
 * callers must accept a missing payload.
 */
package app.repository

import app.backend.OrdersApi
import app.result.Result
import java.util.concurrent.CancellationException
import app.local.ErrorHandler
import app.logging.Logger
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrderDetailResponse
import ru.telnelio.wine.service.api.responses.user.orders.OrdersResponse
import ru.telnelio.wine.service.repository.entities.api.main.ReadyOrderResponse

class WineApiRepository(
    private val backendService: OrdersApi,
    private val requestProcessor: ErrorHandler,
) : OrderRepository {
    /**
     * Unlike the other calls, this one skips the null check and handleResponse, so whatever the
     * backend returns, including null, becomes Success.
     */
    override suspend fun getReadyOrder(): Result<ReadyOrderResponse?> = try {
        val response = backendService.getReadyOrders()
        Result.Success(response)
    } catch (e: Throwable) {
        // Catching Throwable would also catch coroutine cancellation, so it is rethrown. Otherwise
        // a cancelled caller would get a Failure and keep running.
        if (e is CancellationException) {
            throw e
        }

        // The ErrorHandler sees the exception first, then it is logged, and the same throwable is
        // carried in the Failure.
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)

        Result.Failure(e)
    }

    override suspend fun getOrderDetail(orderUuid: String): Result<OrderDetailResponse?> = try {
        val response = backendService.cancelOrder(orderId = orderUuid)

        // A null body is treated as success without consulting the ErrorHandler, since there is
        // nothing to inspect.
        if (response == null) {
            Result.Success(response)
        } else {
            // Runs on every non-null response, successful or not, before isSuccess decides the
            // Result.
            requestProcessor.handleResponse(response)

            if (response.isSuccess) {
                Result.Success(response)
            } else {
                // The first server error message wins. If errors is empty and innerCode is 500,
                // the message becomes "server error 500".
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw e
        }

        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)

        Result.Failure(e)
    }

    override suspend fun getProductSmallCount(productId: String): Result<ProductSmallCountResponse?> = try {
        val response = backendService.addOrderToCart(orderId = productId)

        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)

            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw e
        }

        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)

        Result.Failure(e)
    }

    override suspend fun getOrders(headers: Boolean): Result<OrdersResponse?> = try {
        // The Boolean is passed straight through here, while getOrderDetailWithFlags converts its
        // flags to integers.
        val response = backendService.getOrders(isNotificationEnabled = headers)

        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)

            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw e
        }

        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)

        Result.Failure(e)
    }

    override suspend fun getOrderDetailWithFlags(
        id: String,
        headers: Boolean,
        requestBody: Boolean,
    ): Result<OrderDetailResponse?> = try {
        // Each Boolean becomes a 1/0 flag. For example, headers=true and requestBody=false send
        // isNotificationEnabled=1 and isMelsaRel=0.
        val response = backendService.getOrderDetailWithFlags(
            id = id,
            isNotificationEnabled = if (headers) {
                1
            } else {
                0
            },
            isMelsaRel = if (requestBody) {
                1
            } else {
                0
            }
        )

        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)

            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw e
        }

        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)

        Result.Failure(e)
    }

    override suspend fun refreshOrderDetail(id: String) {
        // Requests the detail with both flags at 0 and builds the Result the same way. The method
        // returns Unit, so the outcome reaches others only through the ErrorHandler calls and the
        // debug log. Non-cancellation exceptions never escape it.
        val response: Result<OrderDetailResponse?> = try {
            val response = backendService.getOrderDetailWithFlags(
                id = id,
                isNotificationEnabled = 0,
                isMelsaRel = 0
            )

            if (response == null) {
                Result.Success(response)
            } else {
                requestProcessor.handleResponse(response)

                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }

            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)

            Result.Failure(e)
        }
    }
}
