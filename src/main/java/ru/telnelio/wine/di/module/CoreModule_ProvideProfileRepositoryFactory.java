/*
 * Supplies ProfileRepository via CoreModule.provideProfileRepository from five dependencies:
 * ProfileApi, the error handler, app preferences, the AppDatabase and a CityCache. Each is
 * resolved from its provider when get() runs and handed to the static provideProfileRepository,
 * which calls the module and rejects null. CityCache is the type
 * ServiceModule_ProvideCityCacheFactory supplies.
 */
package ru.telnelio.wine.di.module;

import backend.ProfileApi;
import app.city.CityCache;
import app.favorite.flow.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import ru.telnelio.wine.service.database.AppDatabase;

public final class CoreModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
    private final CoreModule module;
    /**
     * The provider fields follow the module method's parameter order, and get() and create must
     * match that order.
     */
    private final Provider<ProfileApi> profileApiProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<CityCache> cityCacheProvider;

    public CoreModule_ProvideProfileRepositoryFactory(CoreModule module, Provider<ProfileApi> profileApiProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AppDatabase> databaseProvider, Provider<CityCache> cityCacheProvider) {
        this.module = module;
        this.profileApiProvider = profileApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.databaseProvider = databaseProvider;
        this.cityCacheProvider = cityCacheProvider;
    }

    public static CoreModule_ProvideProfileRepositoryFactory create(CoreModule module, Provider<ProfileApi> profileApiProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AppDatabase> databaseProvider, Provider<CityCache> cityCacheProvider) {
        return new CoreModule_ProvideProfileRepositoryFactory(module, profileApiProvider, errorHandlerProvider, appPreferencesProvider, databaseProvider, cityCacheProvider);
    }

    public static ProfileRepository provideProfileRepository(CoreModule module, ProfileApi profileApi, ErrorHandler errorHandler, AppPreferences appPreferences, AppDatabase appDatabase, CityCache cityCache) {
        // checkNotNull throws NullPointerException on a null repository, so a module returning
        // null fails at lookup time.
        return Preconditions.checkNotNull(module.provideProfileRepository(profileApi, errorHandler, appPreferences, appDatabase, cityCache));
    }

    @Override
    public ProfileRepository get() {
        // Lookups happen in the order ProfileApi, ErrorHandler, AppPreferences, AppDatabase,
        // CityCache. A failure in one skips the rest.
        return provideProfileRepository(module, profileApiProvider.get(), errorHandlerProvider.get(), appPreferencesProvider.get(), databaseProvider.get(), cityCacheProvider.get());
    }
}
