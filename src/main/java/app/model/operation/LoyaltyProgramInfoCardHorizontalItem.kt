/*
 * List entry for a horizontal card block whose id joins type with the blocks list's text form.
 */
package app.model.operation

import app.catalog.model.ListItem

data class LoyaltyProgramInfoCardHorizontalItem(
    val type: String,
    val blocks: List<Any>
) : ListItem {
    override val itemId: String = type + blocks
    private val itemHash = hashCode()

    override val diffHash: Int get() = itemHash
}
