/*
 * Turns a Retrofit instance from its provider into a BackendService through
 * CoreModule.provideOrdersApi and rejects a null result.
 */
package ru.telnelio.wine.di.module;

import app.backend.BackendService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory {
    private final CoreModule module;
    private final Provider retrofitProvider;

    /**
     * The parameter named last becomes retrofitProvider, which must yield a Retrofit or get()
     * fails on the cast.
     */
    public ApiServiceFactory(CoreModule module, Provider last) {
        this.module = module;
        this.retrofitProvider = last;
    }

    public static ApiServiceFactory create(CoreModule module, Provider retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    public static BackendService provideApiService(CoreModule module, Retrofit last) {
        return (BackendService) Preconditions.checkNotNullFromProvides(module.provideOrdersApi(last));
    }

    /**
     * Fetches the Retrofit again on each call and hands it to the static helper.
     */
    @Override
    public BackendService get() {
        return provideApiService(module, (Retrofit) retrofitProvider.get());
    }

}
