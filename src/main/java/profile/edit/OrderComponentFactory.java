/*
 * Builds ProfileViewModel instances from three injected providers. buildOrder casts
 * sourceProvider's value to ProfileRepository for the static createOrder. It then passes
 * schedulerProvider's value as a DataSource and loggerProvider's value as an AppPreferences to
 * StateBinder before returning the view model. Each call runs get on all three providers again.
 */
package profile.edit;

import app.favorite.flow.ProfileRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;

public final class OrderComponentFactory {
    private final Provider sourceProvider;
    private final Provider schedulerProvider;
    private final Provider loggerProvider;

    public OrderComponentFactory(
            Provider sourceProvider,
            Provider schedulerProvider,
            Provider loggerProvider) {
        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static OrderComponentFactory of(
            Provider sourceProvider,
            Provider schedulerProvider,
            Provider loggerProvider) {
        return new OrderComponentFactory(
                sourceProvider,
                schedulerProvider,
                loggerProvider);
    }

    /**
     * Static, so a view model can be built directly from a repository, without providers or
     * StateBinder binding.
     */
    public static ProfileViewModel createOrder(ProfileRepository profileRepository) {
        return new ProfileViewModel(profileRepository);
    }

    public ProfileViewModel buildOrder() {
        ProfileViewModel instance = createOrder(
                (ProfileRepository) sourceProvider.get());
        // Binding happens only after construction, so callers of buildOrder always get an instance
        // that has already been bound.
        StateBinder.bindModel(instance, (DataSource) schedulerProvider.get());
        StateBinder.bindListener(instance, (AppPreferences) loggerProvider.get());
        return instance;
    }
}
