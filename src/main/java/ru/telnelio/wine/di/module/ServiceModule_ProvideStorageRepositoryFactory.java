/*
 * Dagger factory that supplies a StorageRepository by passing preferences from a provider to
 * ServiceModule. The constructor and create() only hold the module and the provider. get() and any
 * caller that already has an AppPreferences both go through the static provideStorageRepository.
 */
package ru.telnelio.wine.di.module;

import app.storage.StorageRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;

/**
 * StorageRepository is built by ServiceModule from AppPreferences alone. The preferences provider
 * is read on every get(), because nothing is kept in this factory.
 */
public final class ServiceModule_ProvideStorageRepositoryFactory implements Factory<StorageRepository> {
    private final ServiceModule component;
    private final Provider<AppPreferences> appPreferencesProvider;

    public ServiceModule_ProvideStorageRepositoryFactory(ServiceModule component, Provider<AppPreferences> appPreferencesProvider) {
        this.component = component;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static ServiceModule_ProvideStorageRepositoryFactory create(ServiceModule component, Provider<AppPreferences> appPreferencesProvider) {
        return new ServiceModule_ProvideStorageRepositoryFactory(component, appPreferencesProvider);
    }

    public static StorageRepository provideStorageRepository(ServiceModule component, AppPreferences appPreferences) {
        // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
        // null never enters the graph.
        return Preconditions.checkNotNull(component.provideStorageRepository(appPreferences));
    }

    @Override
    public StorageRepository get() {
        // Uses the static method, so both entry points apply the same null check.
        return provideStorageRepository(component, appPreferencesProvider.get());
    }
}
