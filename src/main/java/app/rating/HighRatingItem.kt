/*
 * Holds one high-rating block; its type is the list id, and a hash of all its fields marks content
 * changes.
 */
package app.rating

import app.catalog.model.ListItem

data class HighRatingItem(
    val type: String,
    val request: String,
    val sort: Int,
    val items: List<ListItem>,
    val image: String,
    val name: String,
): ListItem {

    override val itemId = type
    override val diffHash: Int = hashCode()

    companion object
}
