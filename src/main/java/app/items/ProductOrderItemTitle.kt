/*
 * A header row for the order list that holds a count and its formatted text, with a fresh random
 * id unless one is given.
 */
package app.items

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.ui.text.TextResource
import java.util.UUID

data class ProductOrderItemTitle(
    val id: String = UUID.randomUUID().toString(),
    val count: Int,
) : ListItem {

    val countText = TextResource.createIntArgument(R.string.orders_count, count)

    override val itemId = id
    override val diffHash = hashCode()
}
