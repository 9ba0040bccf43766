/*
 * List entry with a title, content text, content lists and an optional button; only type and
 * titleValue form its id, while all six fields feed the cached diff hash.
 */
package app.model.operation

import app.catalog.model.ListItem

data class LoyaltyProgramInfoTextWithTitleItem(
    val type: String,
    val titleValue: String,
    val contentValue: String,
    val contentValues: List<Any>,
    val buttonData: LoyaltyTitleWithTextItem?,
    val blocks: List<Any>
) : ListItem {
    override val itemId: String = type + titleValue
    private val itemHash = hashCode()

    override val diffHash: Int get() = itemHash
}
