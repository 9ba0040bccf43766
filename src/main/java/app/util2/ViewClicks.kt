/*
 * Debounces taps with one file-level timestamp shared by every view that uses it, so a tap on any
 * view within delay ms of the last accepted tap is ignored.
 */
package app.util2

import android.view.View

private var lastClickTime = 0L

/**
 * Расширение для View, защищающее от двойного клика
 * */
fun View.setOnDebouncedClickListener(delay: Long = 200, onClicked: (View) -> Unit) {
    setOnClickListener {
        shouldRunClick(delay) {
            onClicked(it)
        }
    }
}

private fun shouldRunClick(delay: Long, action: () -> Unit): Boolean {
    val currentClickTime = System.currentTimeMillis()
    val clickTimeDiff = currentClickTime - lastClickTime
    if (clickTimeDiff in 0..delay) return false

    lastClickTime = currentClickTime
    action()
    return true
}
