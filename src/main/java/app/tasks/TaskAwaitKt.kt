/*
 * Turns a Play services Task into a suspending call. A finished task is read at once; otherwise
 * the coroutine suspends until a main-thread completion listener resumes it with the result, the
 * exception, or cancellation.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Any> Task<T>.await(): T {
    return awaitInternal(null)
}

/**
 * Ожидание завершения задания с заданным [CancellationTokenSource]
 */
private suspend fun <T : Any> Task<T>.awaitInternal(cts: CancellationTokenSource?): T =
    if (isComplete) {
        // A failure is rethrown before the cancellation and result checks.
        exception?.let {
            throw it
        }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        @Suppress("UNCHECKED_CAST")
        result as T
    } else {
        suspendCancellableCoroutine { cont ->
            addOnCompleteListener(TaskExecutors.MAIN_THREAD, OnCompleteListener {
                // Keeps the same order: exception, then cancellation, then result.
                it.exception?.let { e ->
                    cont.resumeWithException(e)
                } ?: if (it.isCanceled) {
                    cont.cancel()
                } else {
                    cont.resume(it.result)
                }
            })
            // When a token source is given, cancelling the coroutine also cancels that source.
            cts?.let { source ->
                cont.invokeOnCancellation {
                    source.cancel()
                }
            }
        }
    }
