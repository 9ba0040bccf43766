/*
 * Runs an undelivered-element handler so that its failures are gathered and reported instead of
 * thrown. bindUndeliveredHandler wraps the call in a callback that ignores its Throwable.
 * callUndeliveredHandler passes any resulting exception to the context's coroutine exception
 * handling.
 */
package app.coroutine.util

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

public fun <E> bindUndeliveredHandler(
    handler: (E) -> Unit,
    undeliveredMessage: E,
    context: CoroutineContext,
): (Throwable) -> Unit {
    return { _ ->
        callUndeliveredHandler(
            handler,
            undeliveredMessage,
            context
        )
    }
}

@OptIn(InternalCoroutinesApi::class)
internal fun <E> callUndeliveredHandler(
    handler: (E) -> Unit,
    undeliveredMessage: E,
    context: CoroutineContext,
) {
    val ex = invokeUndeliveredHandler(handler, undeliveredMessage)
    if (ex != null) handleCoroutineException(context, ex)
}

internal fun <E> invokeUndeliveredHandler(
    handler: (E) -> Unit,
    undeliveredMessage: E,
    previous: UndeliveredElementException? = null,
): UndeliveredElementException? {
    return try {
        handler(undeliveredMessage)
        previous
    } catch (t: Throwable) {
        when {
            // A new exception is created when there is none yet, or when previous already wraps
            // this same throwable. Otherwise t is added to previous as suppressed, so repeated
            // failures build up on one exception.
            previous == null || previous.cause === t ->
                UndeliveredElementException("Exception in undelivered element handler for $undeliveredMessage", t)

            else -> {
                previous.addSuppressed(t)
                previous
            }
        }
    }
}
