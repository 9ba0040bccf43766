/*
 * Rethrows an AbortFlowException unless its owner is the given collector, compared by reference.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowOwnership {
    public static final void checkOwnership(AbortFlowException exception, FlowCollector owner) {
        if (exception.owner != owner) throw exception;
    }
}
