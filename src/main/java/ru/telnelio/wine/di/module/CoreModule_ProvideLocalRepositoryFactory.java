/*
 * Supplies AppPreferences through CoreModule.provideLocalRepository, which receives the Android
 * Application and a Gson instance. Both come from providers that are read on each get(), and the
 * result passes a null check before it is returned.
 */
package ru.telnelio.wine.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;

import com.google.gson.Gson;

public final class CoreModule_ProvideLocalRepositoryFactory implements Factory<AppPreferences> {
    private final CoreModule module;
    /**
     * Application provider. Its value goes straight to the module with no checks of its own here.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<Gson> gsonProvider;

    public CoreModule_ProvideLocalRepositoryFactory(CoreModule module, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
    }

    public static CoreModule_ProvideLocalRepositoryFactory create(CoreModule module, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
        return new CoreModule_ProvideLocalRepositoryFactory(module, applicationProvider, gsonProvider);
    }

    public static AppPreferences provideLocalRepository(CoreModule module, Application application, Gson gson) {
        return Preconditions.checkNotNull(module.provideLocalRepository(application, gson));
    }

    @Override
    public AppPreferences get() {
        // Application is fetched before Gson. If either provider throws, no AppPreferences is
        // built.
        return provideLocalRepository(module, applicationProvider.get(), gsonProvider.get());
    }
}
