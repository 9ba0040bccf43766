/*
 * A list row carrying a subtitle. Its constant itemId makes every instance the same row for
 * diffing, and equality, hashing and diffHash depend on subtitle alone.
 */
package ui.favorites

import app.catalog.model.ListItem

class FavoriteEmptyItem(
    val subtitle: String
) : ListItem {
    override val itemId: String get() = "FavoriteEmptyItem"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteEmptyItem) return false
        return subtitle == other.subtitle
    }

    override fun toString() = "FavoriteEmptyItem(subtitle=$subtitle)"

    override fun hashCode() = subtitle.hashCode()

    /**
     * Computed once at construction; subtitle never changes afterwards.
     */
    private val hashCodeCache = hashCode()

    override val diffHash: Int get() = hashCodeCache

}
