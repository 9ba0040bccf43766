/*
 * Supplies PushNotificationRepository through CoreModule.provideMainRepository, which takes app
 * preferences, the main API, the error handler and the AppDatabase. All four are held as providers
 * and read only when get() runs. The static provideMainRepository performs the module call and the
 * null check for callers that already have the instances.
 */
package ru.telnelio.wine.di.module;

import app.backend.MainApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import app.push.PushNotificationRepository;
import ru.telnelio.wine.service.database.AppDatabase;

public final class CoreModule_ProvideMainRepositoryFactory implements Factory<PushNotificationRepository> {
    private final CoreModule module;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<MainApi> mainApiProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    /**
     * Database provider. The AppDatabase is passed last, matching the module method's parameter
     * order.
     */
    private final Provider<AppDatabase> databaseProvider;

    public CoreModule_ProvideMainRepositoryFactory(CoreModule module, Provider<AppPreferences> appPreferencesProvider, Provider<MainApi> mainApiProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.appPreferencesProvider = appPreferencesProvider;
        this.mainApiProvider = mainApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.databaseProvider = databaseProvider;
    }

    public static CoreModule_ProvideMainRepositoryFactory create(CoreModule module, Provider<AppPreferences> appPreferencesProvider, Provider<MainApi> mainApiProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppDatabase> databaseProvider) {
        return new CoreModule_ProvideMainRepositoryFactory(module, appPreferencesProvider, mainApiProvider, errorHandlerProvider, databaseProvider);
    }

    public static PushNotificationRepository provideMainRepository(CoreModule module, AppPreferences appPreferences, MainApi mainApi, ErrorHandler errorHandler, AppDatabase appDatabase) {
        // checkNotNull throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.provideMainRepository(appPreferences, mainApi, errorHandler, appDatabase));
    }

    @Override
    public PushNotificationRepository get() {
        // Lookups run left to right: preferences, API, error handler, then database. The first
        // provider to throw stops both the remaining lookups and the module call.
        return provideMainRepository(module, appPreferencesProvider.get(), mainApiProvider.get(), errorHandlerProvider.get(), databaseProvider.get());
    }
}
