/*
 * Holds a day, a month in Calendar's zero-based numbering and a year. A year of 0 marks the date
 * as unset, which createEmpty produces.
 */
package app.ui.dialogs

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class SelectedDate(val day: Int, val month: Int, val year: Int) {

    /** Возвращает [Calendar], выставленный на эту дату */
    fun toCalendar(): Calendar =
        Calendar.getInstance(TimeZone.getDefault()).also {
            // Only the date fields are set, so the hour and minute stay at the current time.
            it.set(year, month, day)
        }

    fun formatLong(): String {
        // An unset date gives a single space instead of formatting year 0.
        return if (isUnset()) {
            " "
        } else {
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar.set(year, month, day)
            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(calendar.time)
        }
    }

    /**
     * This does not check isUnset. For example, SelectedDate(5, 0, 2024) gives "05.01.2024".
     */
    fun formatDotted(): String =
        Calendar.getInstance(TimeZone.getDefault()).let {
            it.set(year, month, day)
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it.time)
        }

    fun isUnset() = year == 0

    companion object SelectedDateFactory {
        fun createEmpty() = SelectedDate(0, 0, 0)
    }
}
