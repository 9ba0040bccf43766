/*
 * Produces the SystemApi from CoreModule.provideSystemApi and a Retrofit, and checks the module's
 * result for null. create and the constructor only store references, and no work happens until
 * get().
 */
package ru.telnelio.wine.di.module;

import app.backend.SystemApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class SystemApiFactory implements Factory<SystemApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public SystemApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static SystemApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new SystemApiFactory(coreModule, retrofitProvider);
    }

    public static SystemApi provideSystemApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideSystemApi(retrofit)
        );
    }

    /**
     * Every call re-reads the provider and calls the module again, so reuse is not handled here.
     */
    @Override
    public SystemApi get() {
        return provideSystemApi(module, retrofitProvider.get());
    }
}
