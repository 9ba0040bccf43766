/*
 * Assembles a CartRepository from a CartApi2, AppPreferences, an ErrorHandler and an AppDatabase,
 * passed in that order to CoreModule.provideCartRepository. get() reads the four providers in the
 * same order, and the static provideDatabaseDao applies the Dagger null check. No result is
 * cached, so each call repeats the module call.
 */
package ru.telnelio.wine.di.module;

import app.backend.CartApi2;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import cart.remote.CartRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import ru.telnelio.wine.service.database.AppDatabase;

public final class DatabaseDaoFactory implements Factory {

    private final CoreModule module;
    /**
     * dataProvider yields the CartApi2, userProvider the AppPreferences, dispatcherProvider the
     * ErrorHandler and databaseProvider the AppDatabase. The casts in get() enforce this at run
     * time.
     */
    private final Provider dataProvider;
    private final Provider userProvider;
    private final Provider dispatcherProvider;
    private final Provider databaseProvider;

    public DatabaseDaoFactory(CoreModule module, Provider dataProvider, Provider userProvider, Provider dispatcherProvider, Provider databaseProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.userProvider = userProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseDaoFactory create(CoreModule module, Provider dataProvider, Provider userProvider, Provider dispatcherProvider, Provider databaseProvider) {
        return new DatabaseDaoFactory(module, dataProvider, userProvider, dispatcherProvider, databaseProvider);
    }

    /**
     * Callable directly with ready-made arguments, skipping the providers; a null from the module
     * becomes a NullPointerException.
     */
    public static CartRepository provideDatabaseDao(CoreModule module, CartApi2 cartApi2, AppPreferences appPreferences, ErrorHandler errorHandler, AppDatabase appDatabase) {
        return (CartRepository) Preconditions.checkNotNullFromProvides(module.provideCartRepository(cartApi2, appPreferences, errorHandler, appDatabase));
    }

    @Override
    public CartRepository get() {
        return provideDatabaseDao(module,
                (CartApi2) dataProvider.get(), (AppPreferences) userProvider.get(),
                (ErrorHandler) dispatcherProvider.get(),
                (AppDatabase) databaseProvider.get());
    }
}
