/*
 * Supplies a CartApi2 by handing a Retrofit instance to CoreModule.provideCartApi and refusing a
 * null result. The static create and provideCartApi methods let callers build the factory or get
 * the API without keeping an instance.
 */
package ru.telnelio.wine.di.module;

import app.backend.CartApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class CartApiFactory implements Factory<CartApi2> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public CartApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Asks retrofitProvider for a Retrofit on every call and caches nothing, so any reuse depends
     * on that provider and the module.
     */
    @Override
    public CartApi2 get() {
        return provideCartApi(module, retrofitProvider.get());
    }

    public static CartApi2 provideCartApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideCartApi(retrofit)
        );
    }

    public static CartApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new CartApiFactory(coreModule, retrofitProvider);
    }
}
