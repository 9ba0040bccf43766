/*
 * Produces an AddressDataSource from a UserAddressApi, AppPreferences and an ErrorHandler. These
 * are passed to CoreModule.provideUserAddressRepository and the result is null-checked.
 */
package ru.telnelio.wine.di.module;

import app.address3.AddressDataSource;
import app.backend.UserAddressApi;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class OrderSummaryFactory implements Factory {

    private final CoreModule module;
    /**
     * walletProvider yields the UserAddressApi, pricingProvider the AppPreferences and
     * cartProvider the ErrorHandler. Otherwise the casts in get() fail with ClassCastException.
     */
    private final Provider walletProvider;
    private final Provider pricingProvider;
    private final Provider cartProvider;

    public OrderSummaryFactory(CoreModule module, Provider walletProvider, Provider pricingProvider, Provider cartProvider) {
        this.module = module;
        this.walletProvider = walletProvider;
        this.pricingProvider = pricingProvider;
        this.cartProvider = cartProvider;
    }

    public static OrderSummaryFactory create(CoreModule module, Provider walletProvider, Provider pricingProvider, Provider cartProvider) {
        return new OrderSummaryFactory(module, walletProvider, pricingProvider, cartProvider);
    }

    /**
     * Callable directly with ready-made arguments, skipping the providers; a null from the module
     * becomes a NullPointerException.
     */
    public static AddressDataSource provideOrderSummary(CoreModule module, UserAddressApi userAddressApi, AppPreferences appPreferences, ErrorHandler errorHandler) {
        return (AddressDataSource) Preconditions.checkNotNullFromProvides(module.provideUserAddressRepository(userAddressApi, appPreferences, errorHandler));
    }



    @Override
    public AddressDataSource get() {
        return provideOrderSummary(module, (UserAddressApi) walletProvider.get(), (AppPreferences) pricingProvider.get(), (ErrorHandler) cartProvider.get());
    }
}
