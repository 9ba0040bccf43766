/*
 * Holds review statistics for one product as a list item, with derived fields that feed the rating
 * card.
 */
package app.review

import app.catalog.model.ListItem

data class ReviewsSummaryItem(
    val bitrixId: Long,
    val voteCount: Int,
    val averageRating: Float?,
    val textReview: String?,
    val ratingValue: RatingValue?
) : ListItem {

    /**
     * A voteCount of zero or below counts as no votes.
     */
    val hasVotes = voteCount > 0
    /**
     * For example, an averageRating of 4.5f gives "4.5", and null gives "0.0".
     */
    val ratingText = if (averageRating != null) averageRating.toString() else "0.0"

    // Hash taken once at construction and used as the stable id
    private val cachedHashCode = hashCode()

    override val itemId = "reviews_summary"

    override val diffHash: Int get() = cachedHashCode

    companion object {}

    data class RatingValue(
        val fiveStars: Int,
        val fourStars: Int,
        val threeStars: Int,
        val twoStars: Int,
        val oneStars: Int,
    )
}
