/*
 * Adapts NavigationModule to Dagger's Factory: get() calls the static provideRouter, which asks
 * the module and rejects null. Nothing is cached, so every get() yields a new Router.
 */
package ru.telnelio.wine.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import nav.Router;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
    private final NavigationModule module;

    public NavigationModule_ProvideRouterFactory(NavigationModule module) {
        this.module = module;
    }

    public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {
        return new NavigationModule_ProvideRouterFactory(module);
    }

    public static Router provideRouter(NavigationModule module) {
        // Throws NullPointerException here if the module returns null.
        return Preconditions.checkNotNull(module.provideRouter());
    }

    @Override
    public Router get() {
        return provideRouter(module);
    }
}
