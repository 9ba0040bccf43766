/*
 * Immutable list entry for a date header that shows a title date and a weekday, keyed by
 * dateForTitle. It also carries an optional private type that still takes part in equality and
 * hashing.
 */
package app.event

import app.catalog.model.ListItem

class EventDateItem(
    val dateForTitle: String,
    val dayOfWeek: String,
    private val type: String?
) : ListItem {

    override val itemId: String = dateForTitle
    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventDateItem) return false
        if (dateForTitle != other.dateForTitle) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dateForTitle.hashCode()
        result = 31 * result + dayOfWeek.hashCode()
        // A null type adds 0 to the hash, and equals treats two null types as equal.
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventDateItem(dateForTitle=$dateForTitle, dayOfWeek=$dayOfWeek, type=$type)"
    }
}
