/*
 * Int to text: one appends a space and the ruble sign, one groups digits by locale.
 */
package app.util2

import java.text.DecimalFormat

fun Int.formatRubles(): String {
    return "$this ₽"
}

fun Int.formatInteger(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.isDecimalSeparatorAlwaysShown = false
    return decimalFormat.format(this)
}
