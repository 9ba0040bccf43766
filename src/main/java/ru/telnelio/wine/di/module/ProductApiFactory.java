/*
 * Makes an EventApi2 through CoreModule.provideProductApi, using a Retrofit drawn from the stored
 * provider and refusing a null result.
 */
package ru.telnelio.wine.di.module;

import app.backend.EventApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class ProductApiFactory implements Factory<EventApi2> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProductApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProductApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new ProductApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Works without a factory instance, and NullPointerException follows if the module returns
     * null.
     */
    public static EventApi2 provideProductApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideProductApi(retrofit)
        );
    }

    /**
     * Calls the Retrofit provider and the module anew on each request and caches nothing.
     */
    @Override
    public EventApi2 get() {
        return provideProductApi(module, retrofitProvider.get());
    }
}
