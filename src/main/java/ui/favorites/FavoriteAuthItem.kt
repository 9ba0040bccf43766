/*
 * A list row with a text value; its fixed itemId means any two instances count as the same row,
 * and only text decides whether content changed.
 */
package ui.favorites

import app.catalog.model.ListItem

class FavoriteAuthItem(
    private val text: String
) : ListItem {
    override val itemId: String get() = "FavoriteAuthItem"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteAuthItem) return false
        return text == other.text
    }

    override fun toString() = "FavoriteAuthItem(text=$text)"

    override fun hashCode() = text.hashCode()

    /**
     * Initialised after text, so it holds the final hash; text is immutable, so the cached value
     * never goes stale.
     */
    private val hashCodeCache = hashCode()

    override val diffHash: Int get() = hashCodeCache

}
