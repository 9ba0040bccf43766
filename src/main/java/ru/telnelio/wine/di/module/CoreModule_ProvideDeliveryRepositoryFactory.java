/*
 * Supplies OrderRepository from CoreModule.provideDeliveryRepository, which receives an OrdersApi
 * and an ErrorHandler from two providers on each get(). Neither the dependencies nor the result
 * are stored here, so any reuse of instances depends on the providers passed in and on what wraps
 * this factory.
 */
package ru.telnelio.wine.di.module;

import app.backend.OrdersApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.ErrorHandler;
import app.repository.OrderRepository;

public final class CoreModule_ProvideDeliveryRepositoryFactory implements Factory<OrderRepository> {
    private final CoreModule module;
    /**
     * Holds providers rather than instances, so each dependency is resolved only at get() time,
     * not when the factory is built.
     */
    private final Provider<OrdersApi> ordersApiProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public CoreModule_ProvideDeliveryRepositoryFactory(CoreModule module, Provider<OrdersApi> ordersApiProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.module = module;
        this.ordersApiProvider = ordersApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static CoreModule_ProvideDeliveryRepositoryFactory create(CoreModule module, Provider<OrdersApi> ordersApiProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new CoreModule_ProvideDeliveryRepositoryFactory(module, ordersApiProvider, errorHandlerProvider);
    }

    public static OrderRepository provideDeliveryRepository(CoreModule module, OrdersApi ordersApi, ErrorHandler errorHandler) {
        return Preconditions.checkNotNull(module.provideDeliveryRepository(ordersApi, errorHandler));
    }

    @Override
    public OrderRepository get() {
        // Java evaluates the arguments left to right, so OrdersApi is fetched before ErrorHandler.
        // If either provider throws, the module is not called.
        return provideDeliveryRepository(module, ordersApiProvider.get(), errorHandlerProvider.get());
    }
}
