/*
 * CoroutineContext that carries a Throwable in its public cause field and forwards fold, get,
 * minusKey and plus to the wrapped context. plus returns the wrapped context's result, so the
 * cause is not kept in the combined context.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ThrowableContext implements CoroutineContext {

    public final Throwable cause;

    private final CoroutineContext context;

    public ThrowableContext(Throwable cause, CoroutineContext context) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return context.fold(initial, operation);
    }

    @Override
    public Element get(Key key) {
        return context.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return context.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }
}
