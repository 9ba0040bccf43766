/*
 * Describes one taste chip in a review's taste list. Its background and text colour depend on
 * whether the chip is selected.
 */
package app.review

import ru.telnelio.wine.R

import app.catalog.model.ListItem

data class ReviewTasteItem(
  val id: String,
  val text: String,
  val isSelected: Boolean
) : ListItem {
  override val itemId: String = id
  override val diffHash: Int = hashCode()

  val backgroundRes: Int = if (isSelected) {
    R.drawable.bg_selected_taste_chip_assigned_16
  } else {
    R.drawable.bg_taste_chip_assigned_16
  }

  val textColor: Int = if (isSelected) {
    R.color.text_primary
  } else {
    R.color.inverted_text_primary
  }
}
