/*
 * Wraps the article cards as a single list entry. Two entries are equal only when their items
 * lists are equal.
 */
package app.lastarticle

import app.catalog.model.ListItem

class ArticleListItem(
    val items: List<ArticleItem>
) : ListItem {
    /**
     * Every instance shares this fixed id.
     */
    override val itemId: String = "ArticleListItem"
    companion object

    /**
     * Cached from the items list's hash at construction. The properties declared below play no
     * part in hashCode, so their later initialisation does not change it.
     */
    private val hash = hashCode()
    override val diffHash: Int get() = hash

    private val empty: Boolean = items.isEmpty()
    val isEmpty2 get() = empty

    val hasItems: Boolean = items.isNotEmpty()
    fun copyWithItems(items: List<ArticleItem>) = ArticleListItem(items)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleListItem) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        return "ArticleListItem(items=$items)"
    }
}
