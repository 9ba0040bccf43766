/*
 * Wraps a list of child rows as one row whose equality and hash follow the list's contents. Its
 * itemId is the list's string form with the size appended, so any child's toString change alters
 * it.
 */
package category

import app.catalog.model.ListItem

class CategoryRootItem(val items: List<ListItem>) : ListItem {
    override val itemId: String = "${items}${items.size}"
    val hash: Int = hashCode()
    override val diffHash: Int get() {
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryRootItem) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        return "CategoryRootItem(items=$items)"
    }
}
