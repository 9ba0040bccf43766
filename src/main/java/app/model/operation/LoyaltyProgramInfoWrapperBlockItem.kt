/*
 * List entry wrapping optional content; the id appends the content's data-class text, so equal
 * content gives equal ids, or "null" when absent.
 */
package app.model.operation

import app.catalog.model.ListItem

data class LoyaltyProgramInfoWrapperBlockItem(
    val type: String,
    val content: LoyaltyProgramInfoWrapperBlockContentItem?
) : ListItem {
    override val itemId: String = type + content
    private val itemHash = hashCode()

    override val diffHash: Int get() = itemHash
}
