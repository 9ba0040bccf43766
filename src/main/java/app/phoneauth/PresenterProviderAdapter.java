/*
 * Adapts ComponentFactory to PhoneLoginViewModel.Host and wraps itself as a Provider through
 * ProviderHelper. Every getViewModel call asks the factory for a newly built view model instead of
 * caching one.
 */
package app.phoneauth;

import app.inject.Provider;
import app.inject.ProviderHelper;

public final class PresenterProviderAdapter implements PhoneLoginViewModel.Host {
    private final ComponentFactory factory;

    PresenterProviderAdapter(ComponentFactory factory) {
        this.factory = factory;
    }

    public static Provider provide(ComponentFactory factory) {
        return ProviderHelper.provider(new PresenterProviderAdapter(factory));
    }

    @Override
    public PhoneLoginViewModel getViewModel() {
        return this.factory.buildPresenter();
    }
}
