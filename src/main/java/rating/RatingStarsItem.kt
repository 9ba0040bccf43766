/*
 * Holds a vote count and average rating for the stars card and builds a plural text resource for
 * the vote count once at construction.
 */
package rating

import app.catalog.model.ListItem
import app.ui.text.TextResource
import ru.telnelio.wine.R

class RatingStarsItem(
  val votesCount: Int?,
  val rating: Float?,
) : ListItem {
  val votesText: TextResource

  override val itemId: String = "RatingStarsItem"

  /**
   * diffHash is taken from votesCount and rating only; votesText is left out of equality and
   * hashCode because it follows from votesCount.
   */
  override val diffHash: Int = hashCode()

  init {
    // A missing votes count is shown as zero
    this.votesText = TextResource.createPlural(R.plurals.ratings_format, votesCount ?: 0)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RatingStarsItem) return false

    if (votesCount != other.votesCount) return false
    if (rating != other.rating) return false

    return true
  }

  override fun hashCode(): Int {
    var result = votesCount?.hashCode() ?: 0
    result = 31 * result + (rating?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "RatingStarsItem(votesCount=$votesCount, rating=$rating)"
  }

  companion object RatingStarsItemCompanion
}
