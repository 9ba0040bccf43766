/*
 * Describes one bonus operation as a list row, keyed for diffing by its order id, with sign-aware
 * text and colour.
 */
package app.model.operation

import app.catalog.model.ListItem

data class OperationItem(
  private val title: String,
  private val bonuses: Int,
  private val operation: String,
  private val date: String,
  private val orderId: String,
  private val daysLeft: String,
) : ListItem {

  override val itemId: String = orderId
  override val diffHash: Int = hashCode()

  /**
   * Only positive amounts get a plus: 5 gives "+5", while 0 gives "0" and -3 gives "-3", and both
   * of those are red.
   */
  val bonusesText = if (bonuses > 0) {
    "+$bonuses"
  } else {
    "$bonuses"
  }

  val color = if (bonuses > 0) {
    "#1DB954"
  } else {
    "#E35738"
  }

  fun getTitle() = title

  fun getDate() = date

  fun getDaysLeft() = daysLeft

  fun getOrderId() = orderId
}
