/*
 * Produces an OrdersApi by passing a Retrofit to CoreModule.provideDeliveryApi and null-checks the
 * module's result before returning it. Factory instances keep the module and a Retrofit provider,
 * while create and provideDeliveryApi are static entry points.
 */
package ru.telnelio.wine.di.module;

import app.backend.OrdersApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class DeliveryApiFactory implements Factory<OrdersApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public DeliveryApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static DeliveryApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new DeliveryApiFactory(coreModule, retrofitProvider);
    }

    public static OrdersApi provideDeliveryApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideDeliveryApi(retrofit)
        );
    }

    /**
     * Each call fetches a Retrofit and rebuilds through the module, with no caching here.
     */
    @Override
    public OrdersApi get() {
        return provideDeliveryApi(module, retrofitProvider.get());
    }
}
