package app.catalog

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit that would leave more than [maxDigits] digits in a range filter's input.
 */
class DigitsInputFilter(private val maxDigits: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end))
        // null keeps the edit; "" drops what was typed.
        return if (result.count { it.isDigit() } > maxDigits) "" else null
    }
}
