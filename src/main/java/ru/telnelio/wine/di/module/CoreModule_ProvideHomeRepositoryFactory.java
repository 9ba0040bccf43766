/*
 * Builds HomeRepository through CoreModule.provideHomeRepository from six dependencies: the main
 * API, app preferences, the error handler, the home cache, the gravity field repository and the
 * express booking repository. Each dependency is held as a provider and resolved only when get()
 * runs. The static provideHomeRepository does the module call and the null check for callers that
 * already hold the instances.
 */
package ru.telnelio.wine.di.module;

import app.backend.MainApi;
import app.booking.ExpressBookingRepository;
import app.cache.HomeCache;
import app.gravity.GravityFieldRepository;
import app.home2.HomeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;
import app.local.ErrorHandler;

public final class CoreModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
    /**
     * The module whose provideHomeRepository does the actual construction. The factory adds only
     * dependency lookup and the null check.
     */
    private final CoreModule module;
    /**
     * The six provider fields follow the module method's parameter order. Adding a dependency
     * means adding a field, a constructor parameter, a create parameter and an argument in both
     * calls below.
     */
    private final Provider<MainApi> mainApiProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<HomeCache> homeCacheProvider;
    private final Provider<GravityFieldRepository> gravityFieldRepositoryProvider;
    private final Provider<ExpressBookingRepository> expressBookingRepositoryProvider;

    public CoreModule_ProvideHomeRepositoryFactory(CoreModule module, Provider<MainApi> mainApiProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<HomeCache> homeCacheProvider, Provider<GravityFieldRepository> gravityFieldRepositoryProvider, Provider<ExpressBookingRepository> expressBookingRepositoryProvider) {
        this.module = module;
        this.mainApiProvider = mainApiProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.homeCacheProvider = homeCacheProvider;
        this.gravityFieldRepositoryProvider = gravityFieldRepositoryProvider;
        this.expressBookingRepositoryProvider = expressBookingRepositoryProvider;
    }

    /**
     * Takes the same parameters in the same order as the constructor and only forwards them.
     */
    public static CoreModule_ProvideHomeRepositoryFactory create(CoreModule module, Provider<MainApi> mainApiProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<HomeCache> homeCacheProvider, Provider<GravityFieldRepository> gravityFieldRepositoryProvider, Provider<ExpressBookingRepository> expressBookingRepositoryProvider) {
        return new CoreModule_ProvideHomeRepositoryFactory(module, mainApiProvider, appPreferencesProvider, errorHandlerProvider, homeCacheProvider, gravityFieldRepositoryProvider, expressBookingRepositoryProvider);
    }

    public static HomeRepository provideHomeRepository(CoreModule module, MainApi mainApi, AppPreferences appPreferences, ErrorHandler errorHandler, HomeCache homeCache, GravityFieldRepository gravityFieldRepository, ExpressBookingRepository expressBookingRepository) {
        // If the module returns null, checkNotNull throws NullPointerException instead of letting
        // null be injected.
        return Preconditions.checkNotNull(module.provideHomeRepository(mainApi, appPreferences, errorHandler, homeCache, gravityFieldRepository, expressBookingRepository));
    }

    @Override
    public HomeRepository get() {
        // Providers are queried left to right, MainApi first and ExpressBookingRepository last. An
        // exception from any of them stops the later lookups and skips the module call.
        return provideHomeRepository(module, mainApiProvider.get(), appPreferencesProvider.get(), errorHandlerProvider.get(), homeCacheProvider.get(), gravityFieldRepositoryProvider.get(), expressBookingRepositoryProvider.get());
    }
}
