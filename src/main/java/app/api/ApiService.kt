/*
 * Declares five suspend calls, each returning an app Result that callers branch on as Success or
 * Failure.
 */
package app.api

import app.result.Result
import java.util.ArrayList
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.reviews.ProductReviewsResponse

/**
 * Reviews: a product's page of reviews, the user's own, adding one, and like/dislike.
 */
interface ApiService {
    /**
     * Paged by offset and limit; stateCode is optional.
     */
    suspend fun fetchMessages(offset: Long, limit: Int, stateCode: String?): Result<ProductReviewsResponse>

    suspend fun fetchProfile(): Result<ProductReviewsResponse>

    suspend fun submitOrder(invoiceId: Long, userId: Int?, email: String?, name: ArrayList<String>?, phone: ArrayList<String>?): Result<SimpleResponse?>

    /**
     * fetchOrders and cancelOrder take the same pair, a reviewId and a quantity, and both answer
     * with a nullable SimpleResponse.
     */
    suspend fun fetchOrders(reviewId: Int, quantity: Int): Result<SimpleResponse?>

    suspend fun cancelOrder(reviewId: Int, quantity: Int): Result<SimpleResponse?>
}
