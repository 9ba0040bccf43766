/*
 * Starts Kotlin coroutines from Java. Each start path wraps the continuation with its interceptor
 * so it runs on that dispatcher, then resumes it with Unit to begin execution. Anything thrown
 * while starting is first reported to a completion continuation as a failed Result and then
 * rethrown unchecked to the caller. The defaults variant reads a bitmask to decide whether the
 * cancellation callback is dropped before it delegates to the receiver variant.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class CoroutineStarter
{
    /** Resumes [completion] with the given [exception] as a failure and rethrows it. */
    private static void resumeWithException(final Continuation<?> completion, final Throwable exception) {
        final Result.Companion companion = Result.Companion;
        // The completion is resumed before the throw so it learns of the failure even though the
        // caller also receives the exception.
        completion.resumeWith(Result.b(ResultKt.createFailure(exception)));
        // sneakyThrow never returns normally, so the outer throw only satisfies the compiler's
        // flow analysis.
        throw sneakyThrow(exception);
    }

    /**
     * Starts coroutine without a receiver; a failure while starting is reported to [completion].
     * @param completion completion callback
     */
    public static <T> void startCoroutine(final Continuation<? super T> continuation,
                                          final Continuation<?> completion) {
        try {
            // intercepted wraps the continuation with the context's ContinuationInterceptor, so
            // the resume below goes through its dispatcher.
            Continuation interceptContinuation = IntrinsicsKt.intercepted((Continuation) continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.c(interceptContinuation, Result.b(Unit.INSTANCE), null, 2, null);
        }
        catch (final Throwable exception) {
            // A failure during interception or the first resume goes to completion, not to the
            // coroutine's own continuation, and is then rethrown.
            resumeWithException(completion, exception);
        }
    }

    /**
     * @param completion completion callback
     */
    public static <R, T> void startCoroutineWithReceiver(final Function2<? super R, ? super Continuation<? super T>, ?> receiver,
                                                         final R receiverValue,
                                                         final Continuation<? super T> continuation,
                                                         final Function1<Throwable, Unit> onCancellation) {
        try {
            // createCoroutineUnintercepted builds a coroutine that runs receiver with
            // receiverValue as its receiver and continuation as its completion, and intercepted
            // then routes it through the dispatcher.
            Continuation interceptContinuation = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted((Function2) receiver, (Object) receiverValue,
                                                              (Continuation) continuation));
            Result.Companion companion = Result.Companion;
            // onCancellation is passed through as given and may be null when the defaults variant
            // cleared it.
            DispatchedContinuationKt.resumeCancellableWith(interceptContinuation, Result.b(Unit.INSTANCE), onCancellation);
        }
        catch (final Throwable exception) {
            // Here the failure goes to the same continuation that was given as the coroutine's
            // completion.
            resumeWithException(continuation, exception);
        }
    }

    public static void startCoroutineWithReceiverDefaults(Function2 receiver, Object receiverValue, Continuation continuation, Function1 onCancellation, int mask, Object thisObject)
    {
        // Bit 4 of mask marks onCancellation as not supplied, so it becomes null. For example,
        // mask 4 or 6 clears it and mask 2 keeps it. Other bits and thisObject are not read.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineWithReceiver(receiver, receiverValue, continuation, onCancellation);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // without being wrapped or declared.
        throw (T) thrown;
    }
}
