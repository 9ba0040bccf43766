/*
 * Formats floats and doubles as text. formatDecimal rounds half-up through BigDecimal before
 * formatting, so 0.125f with maxSign 2 gives "0.13", where DecimalFormat's default half-even
 * rounding would give "0.12"; with separateThousands, 1234.567f gives "1 234.57". The other two
 * use the default locale's pattern.
 */
package app.util2

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Float.formatDecimal(maxSign: Int, separateThousands: Boolean): String {
    val sym = DecimalFormatSymbols(Locale.US)
    sym.groupingSeparator = ' '

    val df = DecimalFormat(if (separateThousands) "#,##0.00" else "0.00", sym)
    df.minimumFractionDigits = 0
    df.maximumFractionDigits = maxSign
    df.isDecimalSeparatorAlwaysShown = false

    val converted = BigDecimal(this.toDouble())
        .setScale(maxSign, RoundingMode.HALF_UP)
        .stripTrailingZeros()

    return df.format(converted)
}

fun Double.formatDouble(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.isDecimalSeparatorAlwaysShown = false
    return decimalFormat.format(this)
}

fun Float.formatFloat(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.isDecimalSeparatorAlwaysShown = false
    return decimalFormat.format(this)
}
