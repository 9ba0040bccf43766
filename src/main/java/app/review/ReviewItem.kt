/*
 * Turns one review record into ready-made display values for a list row. Every derived field is
 * computed once, when the object is built, so the row binder only reads texts, flags and resource
 * ids. The isInUserReviewsScreen flag switches the row between two views: the reviewer view shows
 * the user's name, the date and highlighted thumbs, and the offer view shows the offer's name and
 * subtitle with plain thumbs.
 */
package app.review

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.util2.DateRangeFormatter

data class ReviewItem(
  val id: Int,
  val timestamp: Long?,
  val userName: String?,
  val comment: String?,
  val rating: Int,
  val isModeration: Boolean,
  val userAvatar: String?,
  val expert: Boolean,
  val flags: List<String>?,
  val tastes: List<String>?,
  val reviewFlags: Map<String, String>?,
  val likes: Int,
  val dislikes: Int,
  val hasUserLike: Boolean,
  val hasUserDislike: Boolean,
  val isUserReview: Boolean,
  val offer: Offer?,
  val isInUserReviewsScreen: Boolean
) : ListItem {

  override val itemId: String = id.toString()
  /**
   * Data-class hashCode covers only the constructor fields, so a change to any of them, such as a
   * new like count, gives a different diffHash.
   */
  override val diffHash: Int = hashCode()

  val hasComment: Boolean = !comment.isNullOrEmpty()
  val timestampText: String? = timestamp?.let(DateRangeFormatter::formatDate)
  val hasTastes: Boolean = !tastes.isNullOrEmpty()

  /**
   * Each flag is a key looked up in reviewFlags, and keys with no entry are dropped. For example,
   * flags ["a","b"] with reviewFlags {a="Dry"} gives "Dry". A null reviewFlags gives empty text
   * rather than null.
   */
  val flagsText: String? = flags?.let { list ->
    list.mapNotNull { reviewFlags?.get(it) }.joinToString(", ")
  }

  /**
   * The filled thumb appears only outside the user-reviews screen and only when the user has
   * liked; the tint below follows the same rule.
   */
  val likeIcon: Int = if (!isInUserReviewsScreen && hasUserLike) {
    R.drawable.ic_thumb_up_alt_fill_assigned_24
  } else {
    R.drawable.ic_thumb_up_alt_assigned_24
  }

  val likeTint: Int = when {
    isInUserReviewsScreen || !hasUserLike -> R.color.icons
    else -> R.color.interactive_icons_primary_filled
  }

  val dislikeIcon: Int = if (!isInUserReviewsScreen && hasUserDislike) {
    R.drawable.ic_thumb_down_alt_fill_assigned_24
  } else {
    R.drawable.ic_thumb_down_alt_assigned_24
  }

  val dislikeTint: Int = when {
    isInUserReviewsScreen || !hasUserDislike -> R.color.icons
    else -> R.color.interactive_icons_primary_filled
  }

  /**
   * The year is text, so a missing year, a zero year or text that is not a number all give false.
   */
  val hasYear: Boolean = try {
    (offer?.year?.toInt() ?: 0) > 0
  } catch (_: NumberFormatException) {
    false
  }

  /**
   * Read this only when hasYear is true, because a null year renders as "null".
   */
  val yearText: String = "${offer?.year}"

  /**
   * Shows the offer's name on the user-reviews screen and the reviewer's name everywhere else.
   */
  val displayName: String? = if (isInUserReviewsScreen) {
    offer?.name
  } else {
    userName
  }

  val subtitle: String? = if (isInUserReviewsScreen) {
    offer?.subtitle
  } else {
    timestampText
  }

  val isNotInUserScreen: Boolean = !isInUserReviewsScreen

  data class Offer(
    val bitrixId: Long,
    val year: String?,
    val title: String?,
    val subtitle: String?,
    val volume: String?,
    val name: String?
  )
}
