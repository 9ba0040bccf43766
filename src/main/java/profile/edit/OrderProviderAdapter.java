package profile.edit;

import app.inject.Provider;
import app.inject.Providers;

/**
 * getViewModel never caches. Each call builds and binds a new ProfileViewModel.
 */
public final class OrderProviderAdapter implements ProfileViewModel.ProfileHost {
    private final OrderComponentFactory factory;

    OrderProviderAdapter(OrderComponentFactory factory) {
        this.factory = factory;
    }

    public static Provider provide(OrderComponentFactory factory) {
        return Providers.of(new OrderProviderAdapter(factory));
    }

    @Override
    public ProfileViewModel getViewModel() {
        return this.factory.buildOrder();
    }
}
