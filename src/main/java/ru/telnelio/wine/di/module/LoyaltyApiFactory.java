/*
 * Returns a CheckoutApi that CoreModule.provideLoyaltyApi builds from a Retrofit, after a null
 * check on that result. The instance keeps only the module and the Retrofit provider, and get()
 * routes them into the static method.
 */
package ru.telnelio.wine.di.module;

import app.backend.CheckoutApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class LoyaltyApiFactory implements Factory<CheckoutApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public LoyaltyApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CheckoutApi get() {
        return provideLoyaltyApi(module, retrofitProvider.get());
    }

    /**
     * A null from the module is reported as NullPointerException and never handed to callers.
     */
    public static CheckoutApi provideLoyaltyApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideLoyaltyApi(retrofit)
        );
    }

    public static LoyaltyApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new LoyaltyApiFactory(coreModule, retrofitProvider);
    }
}
