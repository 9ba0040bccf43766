/*
 * Holds the add-review screen's state and derives display values when each instance is built, so a
 * copy with a new rating also recomputes the label.
 */
package app.addreview

import ru.telnelio.wine.R

import app.product2.ProductDetailedEntity
import app.review.ReviewFlagItem
import app.review.ReviewTasteItem

data class AddReviewViewState(
    val tastes: List<ReviewTasteItem> = emptyList(),
    val flags: List<ReviewFlagItem> = emptyList(),
    val rating: Float = 0f,
    val isLoading: Boolean = true,
    val product: ProductDetailedEntity? = null,
) {
    /**
     * The rating is truncated, not rounded: 4.5 becomes 4 and gives the good label, while 0.5
     * becomes 0 and falls to else.
     */
    val ratingLabelRes = when (rating.toInt()) {
        1 -> R.string.product_reviews_add_rating_awfully
        2 -> R.string.product_reviews_add_rating_badly
        3 -> R.string.product_reviews_add_rating_normally

        4 -> R.string.product_reviews_add_rating_good
        5 -> R.string.product_reviews_add_rating_perfect
        else -> 0
    }

    val ratingLabelShown: Boolean = ratingLabelRes != 0

    val tastesNotEmpty: Boolean = tastes.isNotEmpty()

    /**
     * Unlike ratingLabelShown, this is already true for a rating of 0.5, before any label appears.
     */
    val ratingPositive = rating > 0f
}
