/*
 * Wraps a group of child items and an optional question text under one fixed id.
 */
package app.taste

import app.catalog.model.ListItem

data class TasteListItem(
    val items: List<ListItem>,
    val description: String?
) : ListItem {

    override val diffHash = hashCode()
    override val itemId = "TasteListItem"

    /**
     * True only for non-null, non-blank text; it is computed once.
     */
    private val hasDescription = description?.let { !(description.isBlank()) } ?: false

    val isDescriptionPresent get() = hasDescription

    companion object {
        const val VIEW_TYPE = 8
    }
}
