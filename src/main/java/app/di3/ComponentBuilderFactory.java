/*
 * Adapts a ComponentFactory to PasswordChangeSuccessViewModel.ViewModelFactory: each create() call
 * delegates to factory.build(), and provider() wraps a new adapter through
 * ProviderHelper.provider.
 */
package app.di3;

import app.inject.Provider;
import app.inject.ProviderHelper;

public final class ComponentBuilderFactory implements PasswordChangeSuccessViewModel.ViewModelFactory {
    private final ComponentFactory factory;

    ComponentBuilderFactory(ComponentFactory factory) {
        this.factory = factory;
    }

    public static Provider provider(ComponentFactory factory) {
        return ProviderHelper.provider(new ComponentBuilderFactory(factory));
    }

    @Override
    public PasswordChangeSuccessViewModel create() {
        return factory.build();
    }
}
