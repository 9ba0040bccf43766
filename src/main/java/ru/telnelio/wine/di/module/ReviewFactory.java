/*
 * Produces a PageFetcher from an OrderApi2, AppPreferences and an ErrorHandler by calling
 * CoreModule.provideStocksRepository, with a null check on the result.
 */
package ru.telnelio.wine.di.module;

import app.backend.OrderApi2;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import app.order.PageFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class ReviewFactory implements Factory {

    private final CoreModule module;
    /**
     * reviewProvider yields the OrderApi2, userProvider the AppPreferences and dispatcherProvider
     * the ErrorHandler, in constructor order.
     */
    private final Provider reviewProvider;
    private final Provider userProvider;
    private final Provider dispatcherProvider;

    public ReviewFactory(CoreModule module, Provider reviewProvider, Provider userProvider, Provider dispatcherProvider) {
        this.module = module;
        this.reviewProvider = reviewProvider;
        this.userProvider = userProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ReviewFactory create(CoreModule module, Provider reviewProvider, Provider userProvider, Provider dispatcherProvider) {
        return new ReviewFactory(module, reviewProvider, userProvider, dispatcherProvider);
    }

    public static PageFetcher provideReview(CoreModule module, OrderApi2 orderApi2, AppPreferences appPreferences, ErrorHandler errorHandler) {
        return (PageFetcher) Preconditions.checkNotNullFromProvides(module.provideStocksRepository(orderApi2, appPreferences, errorHandler));
    }

    /**
     * All three providers are queried on each call. A provider of the wrong type fails with
     * ClassCastException before the module is reached.
     */
    @Override
    public PageFetcher get() {
        return provideReview(module, (OrderApi2) reviewProvider.get(), (AppPreferences) userProvider.get(), (ErrorHandler) dispatcherProvider.get());
    }
}
