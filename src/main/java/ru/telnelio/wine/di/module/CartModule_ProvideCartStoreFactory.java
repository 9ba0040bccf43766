/*
 * Adapts CartModule to Dagger's Factory: get() calls the static provideCartStore, which asks the
 * module for a store and rejects null. Nothing is cached, so every get() returns a new CartStore.
 */
package ru.telnelio.wine.di.module;

import cart.CartStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartModule_ProvideCartStoreFactory implements Factory<CartStore> {
    private final CartModule module;

    public CartModule_ProvideCartStoreFactory(CartModule module) {
        this.module = module;
    }

    public static CartModule_ProvideCartStoreFactory create(CartModule module) {
        return new CartModule_ProvideCartStoreFactory(module);
    }

    public static CartStore provideCartStore(CartModule module) {
        // checkNotNull throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.provideCartStore());
    }

    @Override
    public CartStore get() {
        return provideCartStore(module);
    }
}
