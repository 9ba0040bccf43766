/*
 * Builds an AuthRepository through CoreModule.provideCatalogRepository from five dependencies: an
 * AuthApi, AppPreferences, an ErrorHandler, a ConfigApi and an EventSource. get() pulls each from
 * its provider in that order and hands them to the static provideOrder, which rejects a null
 * module result with a NullPointerException. Nothing is cached, so each call repeats the whole
 * chain.
 */
package ru.telnelio.wine.di.module;

import app.auth2.AuthRepository;
import app.backend.AuthApi;
import app.backend.ConfigApi;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import data.event.EventSource;

public final class OrderFactory implements Factory {

    private final CoreModule module;
    /**
     * customerProvider yields the AuthApi, cartProvider the AppPreferences, priceProvider the
     * ErrorHandler, couponProvider the ConfigApi and paymentProvider the EventSource, matching the
     * casts in get().
     */
    private final Provider customerProvider;
    private final Provider cartProvider;
    private final Provider priceProvider;
    private final Provider couponProvider;
    private final Provider paymentProvider;

    /**
     * The untyped providers are bound only by position. Swapping two still compiles but fails at
     * the first get().
     */
    public OrderFactory(CoreModule module, Provider customerProvider, Provider cartProvider, Provider priceProvider, Provider couponProvider, Provider paymentProvider) {
        this.module = module;
        this.customerProvider = customerProvider;
        this.cartProvider = cartProvider;
        this.priceProvider = priceProvider;
        this.couponProvider = couponProvider;
        this.paymentProvider = paymentProvider;
    }

    public static OrderFactory create(CoreModule module, Provider customerProvider, Provider cartProvider, Provider priceProvider, Provider couponProvider, Provider paymentProvider) {
        return new OrderFactory(module, customerProvider, cartProvider, priceProvider, couponProvider, paymentProvider);
    }

    public static AuthRepository provideOrder(CoreModule module, AuthApi authApi, AppPreferences appPreferences, ErrorHandler errorHandler, ConfigApi configApi, EventSource eventSource) {
        return (AuthRepository) Preconditions.checkNotNullFromProvides(module.provideCatalogRepository(authApi, appPreferences, errorHandler, configApi, eventSource));
    }


    @Override
    public AuthRepository get() {
        return provideOrder(module, (AuthApi) customerProvider.get(),
                (AppPreferences) cartProvider.get(),
                (ErrorHandler) priceProvider.get(),
                (ConfigApi) couponProvider.get(),
                (EventSource) paymentProvider.get());
    }
}
