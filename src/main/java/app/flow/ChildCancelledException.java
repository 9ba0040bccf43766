/*
 * Cancellation exception for a cancelled child of a scoped flow; fillInStackTrace sets an empty
 * stack trace, so creating one skips stack capture.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class ChildCancelledException extends CancellationException {
    public ChildCancelledException() {
        super("Child of the scoped flow was cancelled");
    }

    @Override
    public Throwable fillInStackTrace() {
        // Skip capturing the stack trace
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
