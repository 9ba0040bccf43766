/*
 * Integer StateFlow over SharedFlowImpl built with 1, Integer.MAX_VALUE and DROP_OLDEST, seeded by
 * passing the initial value to a; getValue and addValue both lock on this.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

final class MutableStateFlowImpl extends SharedFlowImpl implements StateFlow {

    public MutableStateFlowImpl(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        a(initialValue);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) L()).intValue();
        }
    }

    public final boolean addValue(int delta) {
        synchronized (this) {
            // int addition wraps on overflow, so Integer.MAX_VALUE plus 1 passes Integer.MIN_VALUE
            // to a.
            return a(((Number) L()).intValue() + delta);
        }
    }
}
