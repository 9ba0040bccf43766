/*
 * Extensions for EditText: a debounced text listener built on DebounceTimer, a hook for the IME
 * done action, and a setter that skips unchanged text. Each watcher keeps one timer, so every edit
 * cancels the pending report and only the last edit in a burst reaches the callback.
 */
package app.ui

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.callback.VoidCallback

fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        private var debounceTimer: CountDownTimer? = null
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Restart the delay on every change so only the last edit is reported
            debounceTimer?.cancel()
            // start() returns the timer itself, so the field holds the running instance that the
            // next edit cancels.
            debounceTimer = DebounceTimer(afterTextChanged, s).start()
        }
    })
}

private fun EditText.setOnEditorActionCallback(imeAction: Int, action: VoidCallback) {
    setOnEditorActionListener { view, actionId, event ->
        matchEditorAction(imeAction, action, view, actionId, event)
    }
}

/**
 * Returning true consumes only the matching IME action; any other action returns false and gets
 * the default handling.
 */
private fun matchEditorAction(imeAction: Int, action: VoidCallback, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == imeAction) {
        action.invoke()
        return true
    }
    return false
}

fun EditText.setOnDoneAction(action: VoidCallback) {
    setOnEditorActionCallback(EditorInfo.IME_ACTION_DONE, action)
}

/**
 * Skipping equal text avoids firing text watchers again and moving the cursor; after a real
 * change, the cursor moves to the end.
 */
fun EditText.setTextIfChanged(s: String?) {
    if (this.text.toString() != s) {
        this.setText(s)
        // setText can change the stored text, for example through input filters, so the length
        // check keeps setSelection within range.
        if (s != null && s.length <= this.text.length) {
            this.setSelection(s.length)
        }
    }
}
