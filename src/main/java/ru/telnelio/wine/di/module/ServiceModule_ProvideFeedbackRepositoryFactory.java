package ru.telnelio.wine.di.module;

import feedback.FeedbackRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;

/**
 * FeedbackRepository is built by ServiceModule from AppPreferences alone. The preferences provider
 * is read on every get(), because nothing is kept in this factory.
 */
public final class ServiceModule_ProvideFeedbackRepositoryFactory implements Factory<FeedbackRepository> {
    private final ServiceModule component;
    private final Provider<AppPreferences> appPreferencesProvider;

    public ServiceModule_ProvideFeedbackRepositoryFactory(ServiceModule component, Provider<AppPreferences> appPreferencesProvider) {
        this.component = component;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static ServiceModule_ProvideFeedbackRepositoryFactory create(ServiceModule component, Provider<AppPreferences> appPreferencesProvider) {
        return new ServiceModule_ProvideFeedbackRepositoryFactory(component, appPreferencesProvider);
    }

    /**
     * Static form for callers that already hold AppPreferences.
     */
    public static FeedbackRepository provideFeedbackRepository(ServiceModule component, AppPreferences appPreferences) {
        return Preconditions.checkNotNull(component.provideFeedbackRepository(appPreferences));
    }

    @Override
    public FeedbackRepository get() {
        return provideFeedbackRepository(component, appPreferencesProvider.get());
    }
}
