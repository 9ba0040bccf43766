/*
 * Builds a new CartStore on every call to provideCartStore.
 */
package ru.telnelio.wine.di.module;

import cart.CartStore;

public final class CartModule {
    public final CartStore provideCartStore() {
        return new CartStore();
    }
}
