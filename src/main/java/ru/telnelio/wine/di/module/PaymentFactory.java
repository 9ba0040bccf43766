/*
 * Supplies a FeedbackDataSource by passing a FeedbackApi and an ErrorHandler from two providers to
 * CoreModule.provideFeedbackRepository.
 */
package ru.telnelio.wine.di.module;

import app.backend.FeedbackApi;
import app.feedback.FeedbackDataSource;
import app.local.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class PaymentFactory implements Factory {

    private final CoreModule module;
    /**
     * paymentProvider yields the FeedbackApi and userProvider the ErrorHandler, in that
     * constructor order.
     */
    private final Provider paymentProvider;
    private final Provider userProvider;

    public PaymentFactory(CoreModule module, Provider paymentProvider, Provider userProvider) {
        this.module = module;
        this.paymentProvider = paymentProvider;
        this.userProvider = userProvider;
    }

    public static PaymentFactory create(CoreModule module, Provider paymentProvider, Provider userProvider) {
        return new PaymentFactory(module, paymentProvider, userProvider);
    }

    public static FeedbackDataSource providePayment(CoreModule module, FeedbackApi feedbackApi, ErrorHandler errorHandler) {
        return (FeedbackDataSource) Preconditions.checkNotNullFromProvides(module.provideFeedbackRepository(feedbackApi, errorHandler));
    }

    /**
     * Queries both providers on every call and null-checks the module result before returning it;
     * nothing is cached.
     */
    @Override
    public FeedbackDataSource get() {
        return providePayment(module, (FeedbackApi) paymentProvider.get(), (ErrorHandler) userProvider.get());
    }


}
