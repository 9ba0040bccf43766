/*
 * Plain, non-data class: the id joins title and text (link is left out), and the diff hash comes
 * from the hashCode inherited from Any.
 */
package app.model.operation

import app.catalog.model.ListItem

class LoyaltyTitleWithTextItem(
    val title: String,
    val text: String?,
    val link: String?
) : ListItem {
    override val itemId: String = title + text
    private val itemHash = hashCode()

    override val diffHash: Int get() = itemHash
}
