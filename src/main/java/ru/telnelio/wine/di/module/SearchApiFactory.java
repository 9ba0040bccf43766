/*
 * Supplies a SearchApi built by CoreModule.provideSearchApi from a Retrofit, after confirming the
 * module returned a non-null value.
 */
package ru.telnelio.wine.di.module;

import app.backend.SearchApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class SearchApiFactory implements Factory<SearchApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public SearchApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static SearchApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new SearchApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Static entry point for callers with a Retrofit already in hand, sharing the null check with
     * get().
     */
    public static SearchApi provideSearchApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideSearchApi(retrofit)
        );
    }

    /**
     * Fetches the Retrofit at call time, so each call sees whatever instance the provider gives
     * then.
     */
    @Override
    public SearchApi get() {
        return provideSearchApi(module, retrofitProvider.get());
    }
}
