package app.event

import app.catalog.model.ListItem

class DateItem(
    val month: String,
    val days: List<EventDayItem>
) : ListItem {

    override val itemId: String = month
    /**
     * Snapshot of hashCode() at construction. If the list passed as days is changed later, diffHash
     * keeps the old value.
     */
    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateItem) return false
        if (month != other.month) return false
        if (days != other.days) return false
        return true
    }

    override fun hashCode(): Int {
        var result = month.hashCode()
        result = 31 * result + days.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateItem(month=$month, days=$days)"
    }
}
