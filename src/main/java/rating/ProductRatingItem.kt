/*
 * Wraps a product's vote count, average rating and a nested list of rating rows as one list item,
 * with value equality over all three fields.
 */
package rating

import app.catalog.model.ListItem

class ProductRatingItem(
  val votesCount: Int?,
  val rating: Float?,
  val ratings: List<ListItem>?,
) : ListItem {
  override val itemId: String = "ProductRatingItem"

  override val diffHash: Int = hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductRatingItem) return false

    if (votesCount != other.votesCount) return false
    if (rating != other.rating) return false
    if (ratings != other.ratings) return false

    return true
  }

  override fun hashCode(): Int {
    // With all three null the result is 0; with votesCount 5 and the rest null it is 5, then 155,
    // then 4805.
    var result = votesCount?.hashCode() ?: 0
    result = 31 * result + (rating?.hashCode() ?: 0)
    result = 31 * result + (ratings?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ProductRatingItem(votesCount=$votesCount, rating=$rating, ratings=$ratings)"
  }

  companion object
}
