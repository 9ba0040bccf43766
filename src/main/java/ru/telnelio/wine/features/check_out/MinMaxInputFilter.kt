package ru.telnelio.wine.features.check_out

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the resulting text is a number within min..max.
 */
class MinMaxInputFilter(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (result.isEmpty()) return null
        val value = result.toIntOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}
