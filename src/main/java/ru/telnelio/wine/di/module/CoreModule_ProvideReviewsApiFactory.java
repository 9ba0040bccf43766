/*
 * Supplies ReviewsService by giving a Retrofit from its provider to CoreModule.provideReviewsApi
 * and rejecting null.
 */
package ru.telnelio.wine.di.module;

import app.backend.ReviewsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit.Retrofit;

public final class CoreModule_ProvideReviewsApiFactory implements Factory<ReviewsService> {
    private final CoreModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CoreModule_ProvideReviewsApiFactory(CoreModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CoreModule_ProvideReviewsApiFactory create(CoreModule module, Provider<Retrofit> retrofitProvider) {
        return new CoreModule_ProvideReviewsApiFactory(module, retrofitProvider);
    }

    public static ReviewsService provideReviewsApi(CoreModule module, Retrofit retrofit) {
        // A static path for callers that already hold a Retrofit. It skips the provider entirely.
        return Preconditions.checkNotNull(module.provideReviewsApi(retrofit));
    }

    @Override
    public ReviewsService get() {
        // A Retrofit is requested from the provider on every call, and nothing is cached.
        return provideReviewsApi(module, retrofitProvider.get());
    }
}
