/*
 * Wraps a provider so that its first get() result is cached and returned on every later call; c
 * avoids wrapping an existing DoubleCheck, and b first adapts a plain javax.inject.Provider
 * through Providers.a. Once the volatile instance is set, reads skip the lock.
 */
package app.inject;

import dagger.internal.Preconditions;

public final class DoubleCheck implements Provider {

    private static final Object UNINITIALIZED = new Object();

    private volatile Provider a;
    /**
     * The UNINITIALIZED sentinel marks that no value exists yet, so a null from the delegate is
     * still cached as a real result.
     */
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider delegate) {
        this.a = delegate;
    }

    public static javax.inject.Provider b(javax.inject.Provider delegate) {
        return c(Providers.a(delegate));
    }

    public static Provider c(Provider delegate) {
        Preconditions.checkNotNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }


    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            result = a();
        }
        return result;
    }

    // Fails when a recursive call has already stored a different instance.
    private static Object d(Object currentValue, Object newValue) {
        if (currentValue == UNINITIALIZED) {
            return newValue;
        } else if (currentValue == newValue) {
            return newValue;
        } else {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentValue
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }
    }

    private synchronized Object a() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            // The delegate can call back into this provider on the same thread because the lock is
            // reentrant, which is why d compares against whatever instance holds now.
            result = a.get();
            instance = d(instance, result);
            // Dropping the delegate lets it be garbage collected; it is never read again because
            // instance is no longer UNINITIALIZED.
            a = null;
        }
        return result;
    }
}
