/*
 * Calls afterTextChanged once, one second after start, with the editable's text at that moment;
 * ticks are ignored.
 */
package app.ui

import android.os.CountDownTimer
import android.text.Editable

internal class DebounceTimer(private val afterTextChanged: (String) -> Unit, private val editable: Editable?) : CountDownTimer(1000L, 1500L) {
    override fun onTick(l: Long) {}
    override fun onFinish() {
        afterTextChanged(editable.toString())
    }
}
