/*
 * Supplies a WishlistRepository by passing an ErrorHandler and a WishlistApi to
 * CoreModule.provideSunflowerRepository.
 */
package ru.telnelio.wine.di.module;

import app.backend.WishlistApi;
import app.local.ErrorHandler;
import app.wishlist.WishlistRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class WishlistFactory implements Factory {

    private final CoreModule module;
    /**
     * userProvider yields the ErrorHandler and wishlistProvider the WishlistApi. As in
     * ProfileFactory, the error handler comes first.
     */
    private final Provider userProvider;
    private final Provider wishlistProvider;

    public WishlistFactory(CoreModule module, Provider userProvider, Provider wishlistProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.wishlistProvider = wishlistProvider;
    }

    public static WishlistFactory create(CoreModule module, Provider userProvider, Provider wishlistProvider) {
        return new WishlistFactory(module, userProvider, wishlistProvider);
    }

    /**
     * Null-checks the module's result and throws NullPointerException instead of handing out null.
     */
    public static WishlistRepository provideWishlist(CoreModule module, ErrorHandler errorHandler, WishlistApi wishlistApi) {
        return (WishlistRepository) Preconditions.checkNotNullFromProvides(module.provideSunflowerRepository(errorHandler, wishlistApi));
    }

    /**
     * Queries both providers on each call and keeps no instance.
     */
    @Override
    public WishlistRepository get() {
        return provideWishlist(module, (ErrorHandler) userProvider.get(), (WishlistApi) wishlistProvider.get());
    }


}
