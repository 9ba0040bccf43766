/*
 * Holds the header row of a review list: the sort options and the vote count, plus the selected
 * option's title and the visibility flags that the sorting delegate reads.
 */
package app.review

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import sorting.SortItem
import app.ui.text.TextResource

data class ReviewSortingCountItem(
  val sorting: List<SortItem> = emptyList(),
  val voteCount: Int = 0
) : ListItem {
  override val itemId: String = "ReviewSortingCountItem"
  override val diffHash: Int = hashCode()

  /**
   * Null when no option is selected, which makes sortingTitle null too.
   */
  val selectedSorting: SortItem? = sorting.firstOrNull { it.isSelected }
  val voteCountText = TextResource.createPlural(R.plurals.votes_count, voteCount)
  val hasVotes: Boolean = voteCount > 0
  val sortingTitle = selectedSorting?.title
  val hasSorting: Boolean = sorting.isNotEmpty()

  companion object
}
