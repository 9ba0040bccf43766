package ratinginfo

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

/**
 * How many reviews gave each number of stars, in the order the reviews screen passes them.
 */
@Parcelize
data class RatingInfoArguments(
    val fiveStars: Int,
    val fourStars: Int,
    val twoStars: Int,
    val oneStars: Int,
    val threeStars: Int,
) : ParcelableState
