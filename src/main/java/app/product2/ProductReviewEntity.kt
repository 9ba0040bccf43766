/*
 * Immutable review record with a required id, timestamp, user name, rating, vote counts and user
 * flags, plus a nullable comment, avatar, offer and text review; flags and tastes are untyped
 * lists that must be cast before use.
 */
package app.product2

data class ProductReviewEntity(
    val id: Int,
    val timestamp: Long,
    val userName: String,
    val comment: String?,
    val rating: Int,
    val isModeration: Boolean,
    val userAvatar: String?,
    val expert: Boolean,
    val flags: List<*>?,
    val tastes: List<*>?,
    val likes: Int,
    val dislikes: Int,
    val hasUserLike: Boolean,
    val hasUserDislike: Boolean,
    val isUserReview: Boolean,
    val offer: CurrencyDto?,
    val voteCount: Int,
    val averageRating: Float,
    val textReview: String?,
)
