/*
 * Scope coroutine whose J returns true for a ChildCancelledException without calling B, and hands
 * any other cause to B.
 */
package app.flow;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

final class ScopedFlowCoroutine extends ScopeCoroutine {
    public ScopedFlowCoroutine(CoroutineContext context, Continuation owner) {
        super(context, owner);
    }

    @Override
    public boolean J(Throwable cause) {
        if (cause instanceof ChildCancelledException) return true;
        return B(cause);
    }
}
