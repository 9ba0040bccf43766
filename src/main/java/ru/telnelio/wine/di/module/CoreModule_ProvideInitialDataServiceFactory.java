/*
 * Supplies InitialDataApi by handing a Retrofit from its provider to
 * CoreModule.provideInitialDataService and rejecting a null result.
 */
package ru.telnelio.wine.di.module;

import app.backend.InitialDataApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit.Retrofit;

public final class CoreModule_ProvideInitialDataServiceFactory implements Factory<InitialDataApi> {
    private final CoreModule module;
    /**
     * Resolved on every get(), so the Retrofit used is whatever this provider returns at that
     * moment.
     */
    private final Provider<Retrofit> retrofitProvider;

    public CoreModule_ProvideInitialDataServiceFactory(CoreModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CoreModule_ProvideInitialDataServiceFactory create(CoreModule module, Provider<Retrofit> retrofitProvider) {
        return new CoreModule_ProvideInitialDataServiceFactory(module, retrofitProvider);
    }

    public static InitialDataApi provideInitialDataService(CoreModule module, Retrofit retrofit) {
        // This static form lets a caller with its own Retrofit build the API without creating the
        // factory.
        return Preconditions.checkNotNull(module.provideInitialDataService(retrofit));
    }

    @Override
    public InitialDataApi get() {
        return provideInitialDataService(module, retrofitProvider.get());
    }
}
