/*
 * Supplies ApiService through CoreModule.provideReviewRepository, which takes a ReviewsService and
 * an ErrorHandler from providers read on each get(). ReviewsService is the type
 * CoreModule_ProvideReviewsApiFactory supplies.
 */
package ru.telnelio.wine.di.module;

import app.api.ApiService;
import app.backend.ReviewsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.ErrorHandler;

public final class CoreModule_ProvideReviewRepositoryFactory implements Factory<ApiService> {
    private final CoreModule module;
    /**
     * Held as providers so the reviews API is not built until an ApiService is requested.
     */
    private final Provider<ReviewsService> reviewsServiceProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public CoreModule_ProvideReviewRepositoryFactory(CoreModule module, Provider<ReviewsService> reviewsServiceProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.module = module;
        this.reviewsServiceProvider = reviewsServiceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static CoreModule_ProvideReviewRepositoryFactory create(CoreModule module, Provider<ReviewsService> reviewsServiceProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new CoreModule_ProvideReviewRepositoryFactory(module, reviewsServiceProvider, errorHandlerProvider);
    }

    public static ApiService provideReviewRepository(CoreModule module, ReviewsService reviewsService, ErrorHandler errorHandler) {
        // A null result from the module throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(module.provideReviewRepository(reviewsService, errorHandler));
    }

    @Override
    public ApiService get() {
        // ReviewsService is looked up before ErrorHandler. If the first lookup throws, the second
        // is never requested.
        return provideReviewRepository(module, reviewsServiceProvider.get(), errorHandlerProvider.get());
    }
}
