/*
 * List entry keyed by its single title, with the data-class hash cached for diffing.
 */
package app.model.operation

import app.catalog.model.ListItem

data class LoyaltyProgramInfoTextWithTitleIContentItem(
    val title: String,
) : ListItem {
    override val itemId: String = title
    private val itemHash = hashCode()

    override val diffHash: Int get() = itemHash
}
