/*
 * Shared singleton collector: emit returns Unit at once and never suspends, so collecting into
 * instance runs a flow only for its side effects.
 */
package app.flow;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

/**
 * A collector which just ignores all items.
 */
public final class NopCollector implements FlowCollector {
    public static final NopCollector instance = new NopCollector();
    private NopCollector() {}

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
