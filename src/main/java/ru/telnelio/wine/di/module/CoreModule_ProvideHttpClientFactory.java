/*
 * Supplies the plain HttpClient from CoreModule.provideHttpClient, which takes no dependencies.
 * Both get() and the static helper end in the module call plus a null check.
 */
package ru.telnelio.wine.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.HttpClient;

public final class CoreModule_ProvideHttpClientFactory implements Factory<HttpClient> {
    private final CoreModule module;

    public CoreModule_ProvideHttpClientFactory(CoreModule module) {
        this.module = module;
    }

    public static CoreModule_ProvideHttpClientFactory create(CoreModule module) {
        return new CoreModule_ProvideHttpClientFactory(module);
    }

    public static HttpClient provideHttpClient(CoreModule module) {
        // A null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNull(module.provideHttpClient());
    }

    @Override
    public HttpClient get() {
        return provideHttpClient(module);
    }
}
