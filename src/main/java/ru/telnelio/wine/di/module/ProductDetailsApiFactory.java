/*
 * Provides an ExpressBookingApi made by CoreModule.provideProductDetailsApi from a Retrofit and
 * null-checks the result. Nothing is resolved at construction, and the Retrofit is requested only
 * when get() runs.
 */
package ru.telnelio.wine.di.module;

import app.backend.ExpressBookingApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class ProductDetailsApiFactory implements Factory<ExpressBookingApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProductDetailsApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProductDetailsApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new ProductDetailsApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Callers who already hold a Retrofit can use this directly, and a null module result raises
     * NullPointerException.
     */
    public static ExpressBookingApi provideProductDetailsApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideProductDetailsApi(retrofit)
        );
    }

    /**
     * Repeats the provider lookup and the module call on every invocation.
     */
    @Override
    public ExpressBookingApi get() {
        return provideProductDetailsApi(module, retrofitProvider.get());
    }
}
