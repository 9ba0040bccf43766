package app.inject;

/**
 * Wraps one ready instance in a Provider that always returns that same instance.
 */
public abstract class ProviderHelper {

    public static Provider provider(final Object instance) {
        return new Provider() {
            @Override
            public Object get() {
                return instance;
            }
        };
    }
}
