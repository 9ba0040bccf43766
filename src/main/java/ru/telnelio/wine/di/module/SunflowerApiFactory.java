/*
 * Gives out a SunflowerApi that CoreModule.provideSunflowerApi creates from a Retrofit, and throws
 * NullPointerException if the module returns null. The factory holds only the module and a
 * Retrofit provider and resolves the Retrofit when get() is called.
 */
package ru.telnelio.wine.di.module;

import app.backend.SunflowerApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class SunflowerApiFactory implements Factory<SunflowerApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public SunflowerApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static SunflowerApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new SunflowerApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Lets callers with a Retrofit bypass the provider while keeping the same null check.
     */
    public static SunflowerApi provideSunflowerApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideSunflowerApi(retrofit)
        );
    }

    @Override
    public SunflowerApi get() {
        return provideSunflowerApi(module, retrofitProvider.get());
    }
}
