/*
 * Adapts OrderComponentFactory to ProfileViewModel.ProfileHost and wraps itself as a Provider
 * through ProviderHelper. Each getViewModel call builds a new ProfileViewModel through buildOrder
 * instead of reusing one.
 */
package profile.edit;

import app.inject.Provider;
import app.inject.ProviderHelper;

public final class OrderProviderAdapter implements ProfileViewModel.ProfileHost {
    private final OrderComponentFactory factory;

    OrderProviderAdapter(OrderComponentFactory factory) {
        this.factory = factory;
    }

    public static Provider provide(OrderComponentFactory factory) {
        return ProviderHelper.provider(new OrderProviderAdapter(factory));
    }

    @Override
    public ProfileViewModel getViewModel() {
        return this.factory.buildOrder();
    }
}
