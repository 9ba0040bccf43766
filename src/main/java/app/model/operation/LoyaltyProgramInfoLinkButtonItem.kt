/*
 * List entry pairing a type with optional button data; the id appends the button's toString, or
 * "null" when absent.
 */
package app.model.operation

import app.catalog.model.ListItem

data class LoyaltyProgramInfoLinkButtonItem(
    val type: String,
    val buttonData: LoyaltyTitleWithTextItem?
) : ListItem {
    override val itemId: String = type + buttonData
    private val itemHash = hashCode()

    override val diffHash: Int get() = itemHash
}
