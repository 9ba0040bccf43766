/*
 * Obtains an SsApi from CoreModule.provideGravityFieldApi, feeding it a Retrofit and refusing a
 * null result. The Retrofit is looked up at each get(), not when the factory is created.
 */
package ru.telnelio.wine.di.module;

import app.backend.SsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class GravityFieldApiFactory implements Factory<SsApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public GravityFieldApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static GravityFieldApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new GravityFieldApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Static so that callers already holding a Retrofit can skip the provider, and
     * NullPointerException is thrown if the module yields null.
     */
    public static SsApi provideGravityFieldApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideGravityFieldApi(retrofit)
        );
    }

    @Override
    public SsApi get() {
        return provideGravityFieldApi(module, retrofitProvider.get());
    }
}
