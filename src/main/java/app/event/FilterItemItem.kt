/*
 * Holds one option with a private count and two lists of colour entries. Its itemId is name
 * followed by value, and equality and hashing include both lists.
 */
package app.event

import app.catalog.model.ListItem

class FilterItemItem(
    val name: String,
    val value: String,
    private val count: Int,
    val color: List<FilterItemItemMetroDot>,
    val metro: List<FilterItemItemMetro>,
) : ListItem {

    override val itemId: String = name + value

    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterItemItem) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (count != other.count) return false
        if (color != other.color) return false
        if (metro != other.metro) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + count
        // A list's hash depends on its elements' hashes and their order. Two items whose lists
        // hold equal entries in the same order therefore hash alike, while reordering the same
        // entries changes the hash.
        result = 31 * result + color.hashCode()
        result = 31 * result + metro.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterItemItem(name=$name, value=$value, count=$count, color=$color, metro=$metro)"
    }
}
