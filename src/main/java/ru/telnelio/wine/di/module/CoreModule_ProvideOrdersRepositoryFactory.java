/*
 * Supplies PromoRepository through CoreModule.provideOrdersRepository, passing it a
 * BackendService, AppPreferences and an ErrorHandler read from providers when get() runs. The
 * static provideOrdersRepository does the module call and the null check, so both paths reject a
 * null repository the same way.
 */
package ru.telnelio.wine.di.module;

import app.backend.BackendService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import app.promo.PromoRepository;

public final class CoreModule_ProvideOrdersRepositoryFactory implements Factory<PromoRepository> {
    private final CoreModule module;
    /**
     * Providers are stored instead of instances, so nothing is created until a PromoRepository is
     * requested.
     */
    private final Provider<BackendService> backendServiceProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public CoreModule_ProvideOrdersRepositoryFactory(CoreModule module, Provider<BackendService> backendServiceProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.module = module;
        this.backendServiceProvider = backendServiceProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static CoreModule_ProvideOrdersRepositoryFactory create(CoreModule module, Provider<BackendService> backendServiceProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new CoreModule_ProvideOrdersRepositoryFactory(module, backendServiceProvider, appPreferencesProvider, errorHandlerProvider);
    }

    public static PromoRepository provideOrdersRepository(CoreModule module, BackendService backendService, AppPreferences appPreferences, ErrorHandler errorHandler) {
        return Preconditions.checkNotNull(module.provideOrdersRepository(backendService, appPreferences, errorHandler));
    }

    @Override
    public PromoRepository get() {
        // BackendService is fetched first, then preferences, then the error handler. An exception
        // in any lookup skips the remaining ones and the module call.
        return provideOrdersRepository(module, backendServiceProvider.get(), appPreferencesProvider.get(), errorHandlerProvider.get());
    }
}
