package app.ui.base

/**
 * Collects subscriptions so that they can all be cancelled at once.
 */
class SubscriptionBag {

    private val subscriptions = ArrayList<Refreshable>()

    /**
     * Adds a subscription to the bag.
     * @param subscription subscription to cancel on [dispose].
     */
    fun add(subscription: Refreshable) {
        // Duplicates are kept, and each one is refreshed on dispose.
        subscriptions.add(subscription)
    }

    /**
     * Cancels all added subscriptions and empties the bag.
     */
    fun dispose() {
        // Each entry is refreshed once; after the clear, a second dispose does nothing.
        subscriptions.forEach(Refreshable::onRefresh)
        subscriptions.clear()
    }
}
