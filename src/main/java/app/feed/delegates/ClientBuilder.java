/*
 * Assembles an EventsViewModel from four injected providers. The first two supply the
 * constructor's repository and preferences. The third and fourth are fetched afterwards to bind a
 * DataSource and an AppPreferences onto the new model through StateBinder.
 */
package app.feed.delegates;

import api.client.EventsRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;

public final class ClientBuilder {
    private final Provider factoryProvider;
    private final Provider preferencesProvider;
    private final Provider interceptorProvider;
    private final Provider configProvider;

    public ClientBuilder(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.factoryProvider = provider;
        this.preferencesProvider = provider2;
        this.interceptorProvider = provider3;
        this.configProvider = provider4;
    }

    public static ClientBuilder create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ClientBuilder(provider, provider2, provider3, provider4);
    }

    /**
     * This static helper takes the dependencies directly, so a model can be constructed without
     * any providers.
     */
    public static EventsViewModel createClient(EventsRepository eventsRepository, AppPreferences appPreferences) {
        return new EventsViewModel(eventsRepository, appPreferences);
    }

    /**
     * Each call fetches fresh values from every provider and returns a new model. Binding runs
     * before the return, so callers never receive an unbound model.
     */
    public EventsViewModel build() {
        EventsViewModel client = createClient((EventsRepository) this.factoryProvider.get(), (AppPreferences) this.preferencesProvider.get());
        StateBinder.bindModel(client, (DataSource) this.interceptorProvider.get());
        StateBinder.bindListener(client, (AppPreferences) this.configProvider.get());
        return client;
    }
}
