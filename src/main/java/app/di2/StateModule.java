/*
 * Assembles a SelectCityViewModel from five providers. build() takes a ProfileRepository, a
 * HomeRepository and an EventSource for the constructor, then a DataSource and AppPreferences that
 * StateBinder writes into the new object, so those two members are set only after construction
 * finishes. create and the constructor only capture the providers; nothing is fetched until
 * build() runs.
 */
package app.di2;

import app.favorite.flow.ProfileRepository;
import app.home2.HomeRepository;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import dagger.internal.Provider;
import data.event.EventSource;

public final class StateModule {

    private final Provider serviceProvider;
    private final Provider repositoryProvider;
    private final Provider cacheProvider;
    private final Provider sourceProvider;
    private final Provider listenerProvider;

    public StateModule(Provider serviceProvider, Provider repositoryProvider, Provider cacheProvider, Provider sourceProvider, Provider listenerProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.sourceProvider = sourceProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Each call asks every provider for a value again. The casts fix which provider must supply
     * which type, so wiring providers in a different order makes build() fail with a
     * ClassCastException at runtime.
     */
    public SelectCityViewModel build() {
        SelectCityViewModel obj = newInstance((ProfileRepository) this.serviceProvider.get(), (HomeRepository) this.repositoryProvider.get(), (EventSource) this.cacheProvider.get());
        StateBinder.bindModel(obj, (DataSource) this.sourceProvider.get());
        StateBinder.bindListener(obj, (AppPreferences) this.listenerProvider.get());
        return obj;
    }

    public static SelectCityViewModel newInstance(ProfileRepository profileRepository, HomeRepository homeRepository, EventSource eventSource) {
        return new SelectCityViewModel(profileRepository, homeRepository, eventSource);
    }

    public static StateModule create(Provider serviceProvider, Provider repositoryProvider, Provider cacheProvider, Provider sourceProvider, Provider listenerProvider) {
        return new StateModule(serviceProvider, repositoryProvider, cacheProvider, sourceProvider, listenerProvider);
    }
}
