/*
 * Produces a CheckoutRepository from four provider-supplied dependencies through
 * CoreModule.provideCheckOutRepository. get() resolves each provider in argument order and passes
 * them to the static provideCart, which applies Dagger's null check to the module's result. Only
 * the module and providers are kept, so each call builds again.
 */
package ru.telnelio.wine.di.module;

import app.backend.CheckoutApi;
import app.checkout.ReservationStore;
import app.local.ErrorHandler;
import app.orders.OrderStore;
import checkout.CheckoutRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class CartFactory implements Factory {

    private final CoreModule module;
    /**
     * cartProvider yields the CheckoutApi, userProvider the ErrorHandler, storageProvider the
     * ReservationStore and eventProvider the OrderStore. Swapping constructor arguments still
     * compiles but fails with ClassCastException in get().
     */
    private final Provider cartProvider;
    private final Provider userProvider;
    private final Provider storageProvider;
    private final Provider eventProvider;

    public CartFactory(CoreModule module, Provider cartProvider, Provider userProvider, Provider storageProvider, Provider eventProvider) {
        this.module = module;
        this.cartProvider = cartProvider;
        this.userProvider = userProvider;
        this.storageProvider = storageProvider;
        this.eventProvider = eventProvider;
    }

    public static CartFactory create(CoreModule module, Provider cartProvider, Provider userProvider, Provider storageProvider, Provider eventProvider) {
        return new CartFactory(module, cartProvider, userProvider, storageProvider, eventProvider);
    }

    /**
     * Callable directly with ready-made arguments, skipping the providers.
     */
    public static CheckoutRepository provideCart(CoreModule module, CheckoutApi checkoutApi, ErrorHandler errorHandler, ReservationStore reservationStore, OrderStore orderStore) {
        return (CheckoutRepository) Preconditions.checkNotNullFromProvides(module.provideCheckOutRepository(checkoutApi, errorHandler, reservationStore, orderStore));
    }

    @Override
    public CheckoutRepository get() {
        return provideCart(module,
                (CheckoutApi) cartProvider.get(),
                (ErrorHandler) userProvider.get(),
                (ReservationStore) storageProvider.get(),
                (OrderStore) eventProvider.get());
    }

}
