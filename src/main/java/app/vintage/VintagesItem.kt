/*
 * Wraps the optional list of analog vintages as a single list row. The fixed itemId makes any two
 * such rows the same item, and equality and the hash depend only on analogs, with a null list
 * hashing to 0.
 */
package app.vintage

import app.catalog.model.ListItem

class VintagesItem(
    val analogs: List<VintageItem>?,
) : ListItem {
    companion object {
        const val ANALOG_LIMIT = 8
    }

    override val itemId = "VintagesItem"
    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VintagesItem) return false

        if (analogs != other.analogs) return false

        return true
    }

    override fun hashCode(): Int {
        return analogs?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VintagesItem(" +
                "analogs=$analogs" +
                ")"
    }
}
