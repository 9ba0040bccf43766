/*
 * A list row for a title string. The title serves as both its itemId and its content, so two
 * titles with the same text are treated as the same row.
 */
package ui.favorites

import app.catalog.model.ListItem

class FavoriteTitleItem(
    val title: String
) : ListItem {
    override val itemId: String get() = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteTitleItem) return false
        return title == other.title
    }

    override fun toString() = "FavoriteTitleItem(title=$title)"

    override fun hashCode() = title.hashCode()

    /**
     * Safe to cache, because title is a val set before this initialiser runs.
     */
    private val hashCodeCache = hashCode()

    override val diffHash: Int get() = hashCodeCache

}
