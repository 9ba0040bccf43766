/*
 * Content of a wrapper block, keyed by contentValue alone; the title, type and
 * titleValueFontSizeSp only change the cached diff hash.
 */
package app.model.operation

import app.catalog.model.ListItem

data class LoyaltyProgramInfoWrapperBlockContentItem(
    val contentValue: String,
    val type: String,
    val titleValue: String,
    val titleValueFontSizeSp: Int
) : ListItem {
    override val itemId: String = contentValue
    private val itemHash = hashCode()

    override val diffHash: Int get() = itemHash
}
