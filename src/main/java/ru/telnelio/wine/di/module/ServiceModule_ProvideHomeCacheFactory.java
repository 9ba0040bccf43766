/*
 * Supplies HomeCache by passing a Gson from its provider to ServiceModule.provideHomeCache and
 * rejecting null. HomeCache is one of the inputs CoreModule_ProvideHomeRepositoryFactory takes.
 */
package ru.telnelio.wine.di.module;

import app.cache.HomeCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

import com.google.gson.Gson;

public final class ServiceModule_ProvideHomeCacheFactory implements Factory<HomeCache> {
    private final ServiceModule component;
    /**
     * Gson is resolved on each get(), not when the factory is built.
     */
    private final Provider<Gson> gsonProvider;

    public ServiceModule_ProvideHomeCacheFactory(ServiceModule component, Provider<Gson> gsonProvider) {
        this.component = component;
        this.gsonProvider = gsonProvider;
    }

    public static ServiceModule_ProvideHomeCacheFactory create(ServiceModule component, Provider<Gson> gsonProvider) {
        return new ServiceModule_ProvideHomeCacheFactory(component, gsonProvider);
    }

    public static HomeCache provideHomeCache(ServiceModule component, Gson gson) {
        // A null HomeCache from the module throws NullPointerException.
        return Preconditions.checkNotNull(component.provideHomeCache(gson));
    }

    @Override
    public HomeCache get() {
        return provideHomeCache(component, gsonProvider.get());
    }
}
