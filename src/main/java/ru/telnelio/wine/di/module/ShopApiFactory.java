/*
 * Produces a ShopApi through CoreModule.provideShopApi from a Retrofit and fails with
 * NullPointerException on a null result. The factory stores the module and a provider and resolves
 * the Retrofit only inside get().
 */
package ru.telnelio.wine.di.module;

import app.backend.ShopApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class ShopApiFactory implements Factory<ShopApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ShopApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ShopApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new ShopApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Usable without an instance when a Retrofit is already available.
     */
    public static ShopApi provideShopApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideShopApi(retrofit)
        );
    }

    /**
     * Nothing is cached, so each call repeats the module call.
     */
    @Override
    public ShopApi get() {
        return provideShopApi(module, retrofitProvider.get());
    }
}
