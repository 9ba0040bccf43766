package app.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Internal exception which is used to abort a flow from inside the collector.
 */
public final class AbortFlowException extends CancellationException {
    public AbortFlowException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    /**
     * Used for control flow, so an empty trace avoids walking the stack on every abort.
     */
    @Override
    public Throwable fillInStackTrace() {
        // Skip capturing the stack trace
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    /**
     * Compared by identity in FlowOwnership.checkOwnership.
     */
    public final transient FlowCollector owner;
}
