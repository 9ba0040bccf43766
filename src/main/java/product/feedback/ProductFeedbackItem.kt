/*
 * Holds a product's rating summary and an optional review as one list entry, with its display
 * values computed once at construction. The nested ReviewItem converts its like and dislike flags
 * into color resource ids and formats its seconds timestamp as a date.
 */
package product.feedback

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import java.text.SimpleDateFormat
import java.util.Locale

data class ProductFeedbackItem(
    val review: ReviewItem?,
    val emptyItemText: String,
    val averageRating: Float?,
    val textReview: String?,
    val voteCount: Int,
    val bitrixId: Long
) : ListItem {
    val hasVoteCount = voteCount > 0
    override val itemId: String = "ProductFeedbackItem"
    /**
     * hashCode here covers only the primary constructor properties, and itemId is a constant. Two
     * instances can therefore differ only through this value.
     */
    override val diffHash: Int = hashCode()
    /**
     * For voteCount 3, hasVotes is true and hasNoVotes is false. A negative count makes both
     * false.
     */
    val hasNoVotes = voteCount == 0
    val hasVotes = voteCount > 0

    /**
     * A null averageRating shows "0.0", and 4.5f shows "4.5".
     */
    val ratingText = averageRating?.toString() ?: "0.0"

    data class ReviewItem(
        val id: Int,
        val rating: Int,
        val author: String,
        val comment: String,
        val timestamp: Long,
        val tastes: List<String>,
        val flags: List<String>,
        val isLiked: Boolean,
        val isDisliked: Boolean,
        val likesCount: Int,
        val dislikesCount: Int,
        val year: String?,
        val voteCount: Int,
    ) {
        /**
         * If isLiked is true, this gives R.color.secondary; otherwise it gives
         * R.color.colorSecondary.
         */
        val likedColor = if(isLiked) R.color.secondary else R.color.colorSecondary
        val dislikedColor = if(isDisliked) R.color.secondary else R.color.colorSecondary
        val hasLikes = likesCount>0
        val hasDislikes = dislikesCount>0

        val likeTextColor = if (isLiked) R.color.secondary else R.color.colorSecondary
        val dislikeTextColor = if (isDisliked) R.color.secondary else R.color.colorSecondary

        val likeIconRes = if (isLiked) R.color.iconActive else R.color.iconInactive
        val dislikeIconRes = if (isDisliked) R.color.iconActive else R.color.iconInactive

        val hasTastes = tastes.isNotEmpty()
        // timestamp is in seconds
        val formattedDate = formatDate(timestamp *1000 )

        private fun formatDate(timestamp: Long): String {
            // The pattern prints the default locale's month abbreviations in the default time zone; a new
            // formatter is built on every call.
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            // format treats the Long as milliseconds since the epoch, so 1700000000 seconds
            // arrives here as 1700000000000.
            return sdf.format(timestamp)
        }

    }
    /**
     * True only when a review exists and its comment is non-empty. A null review gives false.
     */
    val hasReviewText = !review?.comment.isNullOrEmpty()

    companion object {
        const val MAX_SPAN_SIZE = 8
    }
}
