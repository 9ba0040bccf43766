/*
 * Supplies ProductListApi2 by passing a Retrofit from its provider to
 * CoreModule.provideProductsApi and null-checking the result.
 */
package ru.telnelio.wine.di.module;

import app.backend.ProductListApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit.Retrofit;

public final class CoreModule_ProvideProductsApiFactory implements Factory<ProductListApi2> {
    private final CoreModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CoreModule_ProvideProductsApiFactory(CoreModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CoreModule_ProvideProductsApiFactory create(CoreModule module, Provider<Retrofit> retrofitProvider) {
        return new CoreModule_ProvideProductsApiFactory(module, retrofitProvider);
    }

    public static ProductListApi2 provideProductsApi(CoreModule module, Retrofit retrofit) {
        // Can be used without a factory instance when the caller already holds a Retrofit.
        return Preconditions.checkNotNull(module.provideProductsApi(retrofit));
    }

    @Override
    public ProductListApi2 get() {
        // Retrofit is looked up on each call, and no API instance is cached here.
        return provideProductsApi(module, retrofitProvider.get());
    }
}
