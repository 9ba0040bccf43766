/*
 * Sends one review request for reviewItem.id and its list position, and turns a failure into an
 * output event. isLike true calls fetchOrders and false calls cancelOrder on the reviews
 * repository.
 */
package ru.telnelio.wine.features.product_card

import product.feedback.ProductFeedbackItem
import kotlinx.coroutines.CoroutineScope
import app.result.Result as RequestResult
import ru.telnelio.wine.service.api.responses.SimpleResponse

/**
 * Likes or dislikes a product review via the reviews repository; a failure is reported as an output event.
 */
internal class SimpleResponseContinuation(
    private val isLike: Boolean,
    private val productCardViewModel: ProductCardViewModel,
    private val reviewItem: ProductFeedbackItem.ReviewItem,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = if (isLike) {
            productCardViewModel.reviewsRepository.fetchOrders(reviewItem.id, position)
        } else {
            productCardViewModel.reviewsRepository.cancelOrder(reviewItem.id, position)
        }
        when (result) {
            is RequestResult.Success -> {
                val response = result.value as SimpleResponse
            }
            is RequestResult.Failure -> {
                // The same isLike flag picks the error event, LikeReviewError or
                // DislikeReviewError. Each carries the review item, so the failing entry can be
                // identified.
                val error = result.error as Throwable
                productCardViewModel.sendOutputEvent(
                    if (isLike) {
                        ProductCardOutputEvent.LikeReviewError(reviewItem, error)
                    } else {
                        ProductCardOutputEvent.DislikeReviewError(reviewItem, error)
                    }
                )
            }
        }
    }
}
