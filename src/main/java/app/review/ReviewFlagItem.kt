/*
 * Holds one selectable review flag, whose id also serves as the list item id.
 */
package app.review

import app.catalog.model.ListItem

data class ReviewFlagItem(
    val id: String,
    val text: String,
    val isSelected: Boolean
): ListItem {
    override val itemId = id
    override val diffHash: Int = hashCode()
}
