/*
 * Supplies AuthApi by passing the held CoreModule and a Retrofit from its provider to the static
 * provideBackendApi, which asks the module for the API and rejects null. Callers that already hold
 * a Retrofit can use the static helper without a factory.
 */
package ru.telnelio.wine.di.module;

import app.backend.AuthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit.Retrofit;

public final class CoreModule_ProvideBackendApiFactory implements Factory<AuthApi> {
    private final CoreModule module;
    private final Provider<Retrofit> retrofitProvider;

    public static AuthApi provideBackendApi(CoreModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideBackendApi(retrofit));
    }

    public CoreModule_ProvideBackendApiFactory(CoreModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CoreModule_ProvideBackendApiFactory create(CoreModule module, Provider<Retrofit> retrofitProvider) {
        return new CoreModule_ProvideBackendApiFactory(module, retrofitProvider);
    }

    @Override
    public AuthApi get() {
        // A Retrofit is requested anew on every get(), and no AuthApi is kept between calls.
        return provideBackendApi(module, retrofitProvider.get());
    }
}
