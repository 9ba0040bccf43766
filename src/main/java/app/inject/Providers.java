package app.inject;

import dagger.internal.Preconditions;

public abstract class Providers {

    /**
     * A Provider is returned unchanged. Any other javax.inject.Provider gets a wrapper that forwards each get() to
     * it.
     */
    public static Provider a(javax.inject.Provider delegate) {
        Preconditions.checkNotNull(delegate);
        if (delegate instanceof Provider) {
            return (Provider) delegate;
        }
        return new Provider() {
            @Override
            public Object get() {
                return delegate.get();
            }
        };
    }
}
