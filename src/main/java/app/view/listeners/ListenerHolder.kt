/*
 * Keeps one view's detach listeners in insertion order and calls them newest first. Removal drops
 * only the first equal entry, so a listener added twice needs two removals.
 */
package app.view.listeners

internal class ListenerHolder {

    private val listeners = ArrayList<OnDetachListener>()

    fun addListener(listener: OnDetachListener) {
        this.listeners += listener
    }

    /** Notifies listeners from last one to first */
    fun notifyDetached() {
        (listeners.lastIndex downTo 0).forEach { position -> listeners[position].onDetached() }
    }

    fun removeListener(listener: OnDetachListener) {
        this.listeners -= listener
    }
}
