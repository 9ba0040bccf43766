package reviewmapping

import app.review.ReviewItem
import ru.telnelio.wine.service.repository.entities.api.product.ProductReviewApi

/**
 * The product's review flag and taste names by code, as the reviews list shows them.
 */
data class ReviewsProductsMap(
    val flagsMap: Map<String, String>?,
    val tagsMap: Map<String, String>?,
)

/**
 * One review of the list: the taste codes become their names (codes without a name are dropped) and
 * the avatar path is taken from the static host.
 */
fun mapReview(
    review: ProductReviewApi,
    staticUrl: String,
    tagsMap: Map<String, String>,
    isInUserReviewsScreen: Boolean,
): ReviewItem = ReviewItem(
    id = review.id,
    timestamp = review.timestamp,
    userName = review.userName,
    comment = review.comment,
    rating = review.rating,
    isModeration = review.isModeration,
    userAvatar = review.userAvatar?.let { staticUrl + it },
    expert = review.expert,
    flags = review.flags,
    tastes = review.tastes?.mapNotNull { tagsMap[it] },
    reviewFlags = null,
    likes = review.likes,
    dislikes = review.dislikes,
    hasUserLike = review.hasUserLike,
    hasUserDislike = review.hasUserDislike,
    isUserReview = review.isUserReview,
    offer = review.offer?.let { ReviewItem.Offer(it.bitrixId, it.year, it.title, it.subtitle, it.volume, it.name) },
    isInUserReviewsScreen = isInUserReviewsScreen,
)
