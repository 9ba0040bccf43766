package ru.telnelio.wine.features.product_card

import app.ui.base.ListState
import product.feedback.ProductFeedbackItem

/**
 * Failures of the product card's background requests; each one undoes what the request was meant to change.
 */
sealed class ProductCardOutputEvent : ListState {
    /**
     * isFavorite is the favourite flag to restore.
     */
    data class FavoriteError(val isFavorite: Boolean, val error: Throwable) : ProductCardOutputEvent()
    data class LikeReviewError(val review: ProductFeedbackItem.ReviewItem, val error: Throwable) : ProductCardOutputEvent()
    data class DislikeReviewError(val review: ProductFeedbackItem.ReviewItem, val error: Throwable) : ProductCardOutputEvent()
}
