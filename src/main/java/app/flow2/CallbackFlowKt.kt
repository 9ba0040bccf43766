/*
 * Adapts a callback-style EventSource into a cold Flow, so each collection subscribes a fresh
 * observer. onNext items are forwarded into the channel, while onComplete and onError close the
 * channel normally or with the error.
 */
package app.flow2

import disposables.Subscription
import disposables.Subscriptions
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import reactive.EventObserver
import reactive.EventSource
import java.util.concurrent.atomic.AtomicReference

fun <T : Any> EventSource<T>.asFlow() = callbackFlow<T> {
    // Holds the first subscription so awaitClose can dispose it; any further onSubscribe is
    // disposed at once.
    val ref : AtomicReference<Subscription> = AtomicReference()
    subscribe(object : EventObserver<T> {
        override fun onSubscribe(subscription: Subscription) {
            if (!ref.compareAndSet(null, subscription)) {
                subscription.dispose()
            }
        }

        override fun onNext(t: T) {
            try {
                // Blocks the producing thread while the channel buffer is full; the result is
                // ignored, so items sent after close are dropped.
                trySendBlocking(t)
            } catch (e: InterruptedException) {
            }
        }

        override fun onComplete() {
            this@callbackFlow.close()
        }

        override fun onError(error: Throwable) {
            close(error)
        }

    })

    // Dispose the subscription once the collector goes away
    awaitClose {
        // Swapping in a disposed marker also makes a late onSubscribe fail compareAndSet and
        // dispose itself.
        ref.getAndSet(Subscriptions.disposed())?.dispose()
    }
}
