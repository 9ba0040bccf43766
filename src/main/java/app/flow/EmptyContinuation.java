/*
 * Singleton continuation whose context is EmptyCoroutineContext and whose resumeWith ignores any
 * result; the private constructor leaves the shared instance field as the only object.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements Continuation {
    public final static EmptyContinuation instance = new EmptyContinuation();

    private final static CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    private EmptyContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
