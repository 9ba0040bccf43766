package app.inject;

import H5.a_2;

public abstract class Providers {

    /**
     * A Provider is returned unchanged. Any other a_2 gets a wrapper that forwards each get() to
     * it.
     */
    public static Provider a(a_2 delegate) {
        d_2.b(delegate);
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
