/*
 * User actions on the add-review screen, each carrying the clicked item, the chosen rating or the
 * typed comment, for AddReviewViewModel to handle.
 */
package ru.telnelio.wine.features.reviews.add_review

import app.ui.base.ResultState
import app.review.ReviewFlagItem
import app.review.ReviewTasteItem

sealed class ReviewEvent : ResultState {
    data class OnTasteClicked(val tasteItem: ReviewTasteItem) : ReviewEvent()
    data class OnReviewFlagClick(val flagItem: ReviewFlagItem) : ReviewEvent()
    data class OnRatingSelected(val rating: Float) : ReviewEvent()
    data class OnSendReviewClicked(val comment: String) : ReviewEvent()
}
