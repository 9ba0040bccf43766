/*
 * Forwards each emitted value into a SendChannel. emit passes the caller's continuation to send
 * and returns the suspension marker when send suspends; any other result is replaced by Unit.
 */
package app.flow;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.SendChannel;

public final class DelegatingCollector<T> implements FlowCollector<T> {

    public DelegatingCollector(SendChannel<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object emit(T value, Continuation<? super Unit> continuation) {
        Object result = delegate.send(value, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        return Unit.INSTANCE;
    }

    private final SendChannel<T> delegate;
}
