/*
 * Builds a ProductApi2 with CoreModule.provideProductService from a Retrofit and checks that the
 * module did not return null. The factory only stores the module and the provider, and create is a
 * plain wrapper around the constructor.
 */
package ru.telnelio.wine.di.module;

import app.backend.ProductApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class ProductServiceFactory implements Factory<ProductApi2> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProductServiceFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProductServiceFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new ProductServiceFactory(coreModule, retrofitProvider);
    }

    public static ProductApi2 provideProductService(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideProductService(retrofit)
        );
    }

    /**
     * Each call gets a Retrofit from the provider and asks the module again, so reuse of one
     * ProductApi2 is not managed here.
     */
    @Override
    public ProductApi2 get() {
        return provideProductService(module, retrofitProvider.get());
    }
}
