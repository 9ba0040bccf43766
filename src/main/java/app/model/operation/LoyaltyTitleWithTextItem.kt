package app.model.operation

import app.catalog.model.ListItem

class LoyaltyTitleWithTextItem(
    val title: String,
    val text: String?,
    val link: String?
) : ListItem {
    private val itemId = title + text
    /**
     * This is not a data class, so the hash is per instance, not derived from fields.
     */
    private val itemHash = hashCode()

    override val itemId: String get() = itemId

    override val diffHash: Int get() = itemHash
}
