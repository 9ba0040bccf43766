/*
 * Assembles an AppSettings through CoreModule.provideCityRepository from four dependencies:
 * AppPreferences, SystemApi, ErrorHandler and CityCache. Each dependency comes through its own
 * provider, stored at construction. get() resolves all four and passes them to the static provide
 * method, which null-checks the module's result. This class caches nothing.
 */
package ru.telnelio.wine.di.module;

import app.backend.SystemApi;
import app.city.CityCache;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import app.settings.AppSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class CityRepositoryFactory implements Factory<AppSettings> {
    private final CoreModule module;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<SystemApi> systemApiProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<CityCache> cityCacheProvider;

    public CityRepositoryFactory(
            CoreModule coreModule,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<SystemApi> systemApiProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<CityCache> cityCacheProvider
    ) {
        this.module = coreModule;
        this.appPreferencesProvider = appPreferencesProvider;
        this.systemApiProvider = systemApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.cityCacheProvider = cityCacheProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are asked in the order
     * preferences, system API, error handler, city cache. If one throws, the later ones are never
     * asked and the module method is never reached.
     */
    @Override
    public AppSettings get() {
        return provideCityRepository(module, appPreferencesProvider.get(), systemApiProvider.get(), errorHandlerProvider.get(), cityCacheProvider.get());
    }

    /**
     * Forwards its parameters unchanged and in the same order to CoreModule.provideCityRepository,
     * and a null result raises NullPointerException.
     */
    public static AppSettings provideCityRepository(
            CoreModule coreModule,
            AppPreferences appPreferences,
            SystemApi systemApi,
            ErrorHandler errorHandler,
            CityCache cityCache
    ) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideCityRepository(
                        appPreferences,
                        systemApi,
                        errorHandler,
                        cityCache
                )
        );
    }

    public static CityRepositoryFactory create(
            CoreModule coreModule,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<SystemApi> systemApiProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<CityCache> cityCacheProvider
    ) {
        return new CityRepositoryFactory(coreModule, appPreferencesProvider, systemApiProvider, errorHandlerProvider, cityCacheProvider);
    }
}
