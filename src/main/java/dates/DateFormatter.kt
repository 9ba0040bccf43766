/*
 * Formats a date by a pattern in the US locale, building a new formatter on each call.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)
}
