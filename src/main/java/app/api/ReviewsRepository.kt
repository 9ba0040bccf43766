/*
 * Wraps each ReviewsService call in a Result, so callers get Success or Failure instead of an
 * exception. Each method calls the service; if that throws, the error goes to the ErrorHandler, is
 * logged and becomes a Failure, while coroutine cancellation is rethrown untouched. Calls that
 * return a SimpleResponse also hand a non-null response to the ErrorHandler and turn an
 * unsuccessful one into a Failure carrying its error text. The two react-based calls differ only
 * in the Reaction label they send.
 */
package app.api

import app.backend.ReviewsService
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import java.util.concurrent.CancellationException
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.reviews.ProductReviewsResponse

class ReviewsRepository(
    private val reviewsService: ReviewsService,
    private val requestProcessor: ErrorHandler,
) : ApiService {
    /**
     * The body is returned without checking it for success; only a thrown error becomes a Failure.
     */
    override suspend fun fetchMessages(offset: Long, limit: Int, stateCode: String?): Result<ProductReviewsResponse> {
        return try {
            Result.Success(reviewsService.fetchMessages(offset, limit, stateCode))
        } catch (error: Throwable) {
            // Rethrown so that cancelling the calling coroutine still cancels it, rather than
            // being reported as a failed request.
            if (error is CancellationException) {
                throw error
            }
            requestProcessor.handleThrowable(error)
            Logger.logDebugThrowable(error)
            Result.Failure(error)
        }
    }

    override suspend fun fetchProfile(): Result<ProductReviewsResponse> {
        return try {
            Result.Success(reviewsService.fetchProfile())
        } catch (error: Throwable) {
            if (error is CancellationException) {
                throw error
            }
            requestProcessor.handleThrowable(error)
            Logger.logDebugThrowable(error)
            Result.Failure(error)
        }
    }

    override suspend fun submitOrder(invoiceId: Long, userId: Int?, email: String?, name: ArrayList<String>?, phone: ArrayList<String>?): Result<SimpleResponse?> {
        return try {
            // A null response is not treated as an error and is returned as Success(null).
            reviewsService.submitOrder(invoiceId, userId, email, name, phone).let { response ->
                if (response == null) {
                    Result.Success(response)
                } else {
                    // The handler sees every non-null response, successful or not, before its
                    // success flag is checked.
                    requestProcessor.handleResponse(response)
                    if (response.isSuccess) {
                        Result.Success(response)
                    } else {
                        // The message is the first entry of errors, or else the inner code: empty
                        // errors with innerCode 401 give "server error 401".
                        Result.Failure(
                            Exception(
                                response.errors.firstOrNull()
                                    ?: "server error ${response.innerCode}"
                            )
                        )
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) {
                throw error
            }
            requestProcessor.handleThrowable(error)
            Logger.logDebugThrowable(error)
            Result.Failure(error)
        }
    }

    override suspend fun fetchOrders(reviewId: Int, quantity: Int): Result<SimpleResponse?> {
        return try {
            // Sends the Like label, "like", with reviewId and quantity to react; the response is
            // handled exactly as in submitOrder.
            reviewsService.react(reviewId, Reaction.Like.label, quantity).let { response ->
                if (response == null) {
                    Result.Success(response)
                } else {
                    requestProcessor.handleResponse(response)
                    if (response.isSuccess) {
                        Result.Success(response)
                    } else {
                        Result.Failure(
                            Exception(
                                response.errors.firstOrNull()
                                    ?: "server error ${response.innerCode}"
                            )
                        )
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) {
                throw error
            }
            requestProcessor.handleThrowable(error)
            Logger.logDebugThrowable(error)
            Result.Failure(error)
        }
    }

    override suspend fun cancelOrder(reviewId: Int, quantity: Int): Result<SimpleResponse?> {
        return try {
            // Same flow as the like call, but sends the Dislike label, "dislike".
            reviewsService.react(reviewId, Reaction.Dislike.label, quantity).let { response ->
                if (response == null) {
                    Result.Success(response)
                } else {
                    requestProcessor.handleResponse(response)
                    if (response.isSuccess) {
                        Result.Success(response)
                    } else {
                        Result.Failure(
                            Exception(
                                response.errors.firstOrNull()
                                    ?: "server error ${response.innerCode}"
                            )
                        )
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) {
                throw error
            }
            requestProcessor.handleThrowable(error)
            Logger.logDebugThrowable(error)
            Result.Failure(error)
        }
    }

    /**
     * A closed set of reactions, whose label is the exact string passed to react.
     */
    sealed class Reaction(val label: String) {
        data object Like : Reaction("like")

        data object Dislike : Reaction("dislike")
    }
}
