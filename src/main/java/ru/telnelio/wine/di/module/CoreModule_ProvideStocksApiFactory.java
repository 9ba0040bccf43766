/*
 * Supplies OrderApi2 by passing a Retrofit from its provider to CoreModule.provideStocksApi. The
 * static helper performs the module call and the null check, and get() only adds the Retrofit
 * lookup.
 */
package ru.telnelio.wine.di.module;

import app.backend.OrderApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit.Retrofit;

public final class CoreModule_ProvideStocksApiFactory implements Factory<OrderApi2> {
    private final CoreModule module;
    private final Provider<Retrofit> retrofitProvider;

    public static OrderApi2 provideStocksApi(CoreModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideStocksApi(retrofit));
    }

    public CoreModule_ProvideStocksApiFactory(CoreModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CoreModule_ProvideStocksApiFactory create(CoreModule module, Provider<Retrofit> retrofitProvider) {
        return new CoreModule_ProvideStocksApiFactory(module, retrofitProvider);
    }

    @Override
    public OrderApi2 get() {
        // The Retrofit lookup runs on each get(), and no OrderApi2 is kept between calls.
        return provideStocksApi(module, retrofitProvider.get());
    }
}
