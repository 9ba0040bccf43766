/*
 * Supplies InitialDataRepository via CoreModule.provideInitialDataRepository, passing it an
 * InitialDataApi, an ErrorHandler and AppPreferences taken from providers when get() runs.
 * InitialDataApi is the type CoreModule_ProvideInitialDataServiceFactory yields, and ErrorHandler
 * is the type CoreModule_ProvideRequestProcessorFactory yields.
 */
package ru.telnelio.wine.di.module;

import app.backend.InitialDataApi;
import app.hints.InitialDataRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;
import app.local.ErrorHandler;

public final class CoreModule_ProvideInitialDataRepositoryFactory implements Factory<InitialDataRepository> {
    private final CoreModule module;
    /**
     * Held as providers so the API and its helpers are not created until the repository is
     * requested.
     */
    private final Provider<InitialDataApi> initialDataApiProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<AppPreferences> appPreferencesProvider;

    public CoreModule_ProvideInitialDataRepositoryFactory(CoreModule module, Provider<InitialDataApi> initialDataApiProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.module = module;
        this.initialDataApiProvider = initialDataApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static CoreModule_ProvideInitialDataRepositoryFactory create(CoreModule module, Provider<InitialDataApi> initialDataApiProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new CoreModule_ProvideInitialDataRepositoryFactory(module, initialDataApiProvider, errorHandlerProvider, appPreferencesProvider);
    }

    public static InitialDataRepository provideInitialDataRepository(CoreModule module, InitialDataApi initialDataApi, ErrorHandler errorHandler, AppPreferences appPreferences) {
        // checkNotNull turns a null repository from the module into an immediate
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideInitialDataRepository(initialDataApi, errorHandler, appPreferences));
    }

    @Override
    public InitialDataRepository get() {
        // Lookups run in the order InitialDataApi, ErrorHandler, then AppPreferences, which
        // matches the module method's parameters.
        return provideInitialDataRepository(module, initialDataApiProvider.get(), errorHandlerProvider.get(), appPreferencesProvider.get());
    }
}
