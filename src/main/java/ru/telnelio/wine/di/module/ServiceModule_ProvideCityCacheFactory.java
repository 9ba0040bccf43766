/*
 * Supplies CityCache by calling provideCityCache on the held ServiceModule and rejecting null. No
 * dependencies are needed.
 */
package ru.telnelio.wine.di.module;

import app.city.CityCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideCityCacheFactory implements Factory<CityCache> {
    /**
     * The ServiceModule whose provideCityCache each get() invokes.
     */
    private final ServiceModule component;

    public ServiceModule_ProvideCityCacheFactory(ServiceModule component) {
        this.component = component;
    }

    public static ServiceModule_ProvideCityCacheFactory create(ServiceModule component) {
        return new ServiceModule_ProvideCityCacheFactory(component);
    }

    public static CityCache provideCityCache(ServiceModule component) {
        // A null from the module becomes a NullPointerException rather than an injected null.
        return Preconditions.checkNotNull(component.provideCityCache());
    }

    @Override
    public CityCache get() {
        return provideCityCache(component);
    }
}
