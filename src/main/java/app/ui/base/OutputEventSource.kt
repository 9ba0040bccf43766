/*
 * Keeps a list of listeners and passes each emitted event to them in subscription order.
 */
package app.ui.base

abstract class OutputEventSource {

    private val subscribers = ArrayList<StateListener>()

    fun emit(outputEvent: ViewEvent) {
        subscribers.forEach { it.onStateChanged(outputEvent) }
    }

    // The returned subscription removes the listener again when it is refreshed.
    fun subscribe(outputsSubscriptions: SubscriptionBag, func: (ViewEvent) -> Unit): Refreshable {
        subscribers += FunctionSubscription(func)

        // Removal builds a new wrapper that matches the stored one by function; if func was added
        // twice, only the first match is removed.
        val subscription = Refreshable { subscribers -= FunctionSubscription(func) }
        outputsSubscriptions.add(subscription)
        return subscription
    }
}
