/*
 * Holds one article's display data as a list entry keyed by its link. Equality covers all five
 * fields, and the cached hash serves as the diff fingerprint.
 */
package app.lastarticle

import app.catalog.model.ListItem

class ArticleItem(
    val name: String,
    val link: String,
    val image: String,
    val date: String,
    val position: Int
) : ListItem {
    override val itemId: String = link
    /**
     * Computed once during construction. Every constructor property is set before this line, so
     * the cached value matches hashCode() and diffHash never recomputes it.
     */
    private val hash = hashCode()
    override val diffHash: Int get() = hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleItem) return false

        if (name != other.name) return false
        if (link != other.link) return false
        if (image != other.image) return false
        if (date != other.date) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + date.hashCode()
        // Position is added directly as an Int, acting as its own hash.
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "ArticleItem(name=$name, link=$link, image=$image, date=$date, position=$position)"
    }
}
