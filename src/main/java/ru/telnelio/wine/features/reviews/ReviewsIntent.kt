/*
 * User inputs to the reviews screen: the rate button entering or leaving the screen, the scroll
 * position, applied sorting, a like or dislike on a review, and a new quantity chosen in a dialog.
 */
package ru.telnelio.wine.features.reviews

import app.review.ReviewItem
import sorting.SortItem
import app.ui.base.ResultState

sealed class ReviewsIntent : ResultState {

    data object OnRateButtonOnScreen : ReviewsIntent()
    data object OnRateButtonOffScreen : ReviewsIntent()
    data class OnScrolled(val position: Int) : ReviewsIntent()
    data class OnSortingApplied(val sorting: List<SortItem>) : ReviewsIntent()

    data class OnLikeClicked(val review: ReviewItem) : ReviewsIntent()
    data class OnDislikeClicked(val review: ReviewItem) : ReviewsIntent()
    data class OnDialogChangeQuantity(val newQuantity: Int) : ReviewsIntent()

}
