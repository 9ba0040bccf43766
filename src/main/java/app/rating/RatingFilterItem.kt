/*
 * One named filter row with a link value and a position; its name is its id.
 */
package app.rating

import app.catalog.model.ListItem

data class RatingFilterItem(
    val name: String,
    val value: String,

    val index: Int,
): ListItem {

    override val itemId = name
    override val diffHash: Int = hashCode()
}
