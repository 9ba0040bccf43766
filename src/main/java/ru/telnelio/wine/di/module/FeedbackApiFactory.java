/*
 * Yields a FeedbackApi built by CoreModule.provideFeedbackApi from a Retrofit and guarded by a
 * null check. Construction only stores the module and the Retrofit provider, and nothing is
 * resolved until get() runs.
 */
package ru.telnelio.wine.di.module;

import app.backend.FeedbackApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class FeedbackApiFactory implements Factory<FeedbackApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public FeedbackApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static FeedbackApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new FeedbackApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Can be called without a factory instance when a Retrofit is already at hand, and a null from
     * the module ends in NullPointerException.
     */
    public static FeedbackApi provideFeedbackApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideFeedbackApi(retrofit)
        );
    }

    @Override
    public FeedbackApi get() {
        return provideFeedbackApi(module, retrofitProvider.get());
    }
}
