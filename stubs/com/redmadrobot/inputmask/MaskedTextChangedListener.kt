// Stand-in for input-mask-android (com.redmadrobot:input-mask-android, not served): formats typed text to a mask like "+7 ([000]) [000]-[00]-[00]" and reports the digits.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** `[0]` slots take one digit each; other characters of the format are fixed and inserted as typing reaches them. */
class MaskedTextChangedListener(
    format: String,
    private val field: EditText,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    /** The mask as a list: null is a digit slot, a char is fixed. */
    private val mask: List<Char?> = Regex("\\[(0+)]|(.)").findAll(format).flatMap { m ->
        m.groups[1]?.value?.map { null } ?: listOf(m.value[0])
    }.toList()

    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val input = s.toString()
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var slots = 0
        for (cell in mask) {
            if (cell == null) {
                while (i < input.length && !input[i].isDigit()) i++
                if (i == input.length) break
                formatted.append(input[i]); extracted.append(input[i]); i++; slots++
            } else {
                if (i == input.length) break
                if (input[i] == cell) i++
                formatted.append(cell)
            }
        }
        if (formatted.toString() != input) {
            editing = true
            s.replace(0, s.length, formatted)
            editing = false
            field.setSelection(s.length)
        }
        valueListener?.onTextChanged(slots == mask.count { it == null }, extracted.toString(), formatted.toString())
    }

    /** On focus an empty field gets the fixed start of the mask (e.g. "+7 ("). */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && field.text.isEmpty()) {
            val prefix = mask.takeWhile { it != null }.joinToString("")
            editing = true
            field.setText(prefix)
            editing = false
            field.setSelection(prefix.length)
        }
    }
}
