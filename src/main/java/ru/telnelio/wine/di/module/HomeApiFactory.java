/*
 * Delivers a MainApi made by CoreModule.provideHomeApi from a Retrofit and checks the module's
 * answer for null. create wraps the constructor, and get() joins the stored provider to the static
 * provide method.
 */
package ru.telnelio.wine.di.module;

import app.backend.MainApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class HomeApiFactory implements Factory<MainApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public HomeApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static HomeApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new HomeApiFactory(coreModule, retrofitProvider);
    }

    public static MainApi provideHomeApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideHomeApi(retrofit)
        );
    }

    /**
     * No instance is kept between calls, so any sharing comes from the Retrofit provider or the
     * module.
     */
    @Override
    public MainApi get() {
        return provideHomeApi(module, retrofitProvider.get());
    }
}
