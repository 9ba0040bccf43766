/*
 * Immutable list entry for one day cell in a calendar strip. It holds the day's number, weekday,
 * event count, and selection and weekend flags, and at construction it derives a text color string
 * and a color resource from those flags.
 */
package app.event

import ru.telnelio.wine.R

import app.catalog.model.ListItem

class EventDayItem(
    val number: String,
    val dayOfWeek: String,
    val count: Int,
    val isSelected: Boolean,
    private val weekend: Boolean,
    val dateNum: String
) : ListItem {

    override val itemId: String = number
    override val diffHash: Int = hashCode()

    /**
     * Selection wins over weekend: isSelected=true with weekend=true still yields "#FFFFFF", while
     * weekend alone gives "#A61D47".
     */
    val textColor: String = when {
        isSelected -> "#FFFFFF"
        weekend -> "#A61D47"
        else -> "#28282A"
    }

    /**
     * Depends only on isSelected, so an unselected weekend day still gets the black resource.
     */
    val colorResId: Int = if (isSelected) {
        R.color.text_room_white
    } else {
        R.color.text_room_black
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventDayItem) return false
        if (number != other.number) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (count != other.count) return false
        if (isSelected != other.isSelected) return false
        if (weekend != other.weekend) return false
        if (dateNum != other.dateNum) return false
        return true
    }

    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + dayOfWeek.hashCode()
        // count is an Int, so it is mixed in directly without calling hashCode().
        result = 31 * result + count
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + weekend.hashCode()
        result = 31 * result + dateNum.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventDayItem(number=$number, dayOfWeek=$dayOfWeek, count=$count, selected=$isSelected, weekend=$weekend, dateNum=$dateNum)"
    }
}
