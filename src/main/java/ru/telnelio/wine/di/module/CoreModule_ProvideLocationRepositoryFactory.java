/*
 * Supplies LocationRepository from CoreModule.provideLocationRepository, giving it an Android
 * Context taken from a provider at get() time.
 */
package ru.telnelio.wine.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.location.LocationRepository;

public final class CoreModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
    private final CoreModule module;
    /**
     * Context provider. Which Context it yields is decided where the provider is bound, not here.
     */
    private final Provider<Context> contextProvider;

    public CoreModule_ProvideLocationRepositoryFactory(CoreModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CoreModule_ProvideLocationRepositoryFactory create(CoreModule module, Provider<Context> contextProvider) {
        return new CoreModule_ProvideLocationRepositoryFactory(module, contextProvider);
    }

    public static LocationRepository provideLocationRepository(CoreModule module, Context context) {
        // A null from the module becomes a NullPointerException rather than being injected.
        return Preconditions.checkNotNull(module.provideLocationRepository(context));
    }

    @Override
    public LocationRepository get() {
        return provideLocationRepository(module, contextProvider.get());
    }
}
