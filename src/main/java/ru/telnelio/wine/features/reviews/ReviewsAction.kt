/*
 * Defines the closed set of actions for the reviews screen. Each one is a ContentState that
 * carries a single piece of loaded or mapped data, so a `when` over ReviewsAction can be
 * exhaustive.
 */
package ru.telnelio.wine.features.reviews

import app.buybutton.BuyButtonState
import app.review.ReviewsSummaryItem
import app.catalog.model.ListItem
import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.product.sort.ListSortApi

sealed class ReviewsAction : ContentState {
    data object OnReviewsLoaded : ReviewsAction()
    object OnLoadingStarted : ReviewsAction()
    data class OnDataMapped(val items: List<ListItem>) : ReviewsAction()
    /**
     * listSort is nullable, so handlers must cope with null as well as with an empty list.
     */
    data class OnSortingLoaded(val listSort: List<ListSortApi>?) : ReviewsAction()
    data class OnVoteCountLoaded(val count: Int) : ReviewsAction()
    data class OnCartCountUpdated(val count: Int) : ReviewsAction()
    data class OnMessageCountUpdated(val count: Int) : ReviewsAction()
    data class OnProductLoaded(val product: ReviewsViewState.Product) : ReviewsAction()
    data class OnRatingValueLoaded(val ratingValue: ReviewsSummaryItem.RatingValue) :
        ReviewsAction()

        /**
         * Holds both counts and both user flags for the review with this id, so a single action
         * carries that review's whole vote state.
         */
        data class OnReviewVotedSuccess(
        val id:Int,
        val dislikeCount: Int,
        val likeCount: Int,
        val isUserDisliked: Boolean,
        val isUserLiked: Boolean,
    ):ReviewsAction()
    data class OnEmptyTextMapped(val title: String, val description: String) : ReviewsAction()
    data class OnBuyButtonMapped(val buyButtonState: BuyButtonState) : ReviewsAction()
    /**
     * averageRating is nullable, so a summary can arrive without an average while the other fields
     * are still set.
     */
    data class OnReviewSummaryLoaded(
        val bitrixId: Long,
        val voteCount: Int,
        val averageRating: Float?,
        val textReview: String
    ):ReviewsAction()
}
