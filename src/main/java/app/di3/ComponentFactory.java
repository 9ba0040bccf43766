/*
 * Builds PasswordChangeSuccessViewModel instances from two Providers. Each build() creates a new
 * view model, then binds firstProvider's value as a DataSource through StateBinder.bindModel and
 * secondProvider's value as AppPreferences through StateBinder.bindListener, in that order.
 */
package app.di3;

import app.inject.Provider;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;

public final class ComponentFactory {
    private final Provider firstProvider;

    private final Provider secondProvider;

    public ComponentFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ComponentFactory of(Provider firstProvider, Provider secondProvider) {
        return new ComponentFactory(firstProvider, secondProvider);
    }

    public static PasswordChangeSuccessViewModel newBuilder() {
        return new PasswordChangeSuccessViewModel();
    }

    public PasswordChangeSuccessViewModel build() {
        // Both providers are asked again on every call, and a provider yielding another type fails
        // the cast with ClassCastException.
        PasswordChangeSuccessViewModel builder = newBuilder();
        StateBinder.bindModel(builder, (DataSource) firstProvider.get());
        StateBinder.bindListener(builder, (AppPreferences) secondProvider.get());
        return builder;
    }
}
