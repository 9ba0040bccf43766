/*
 * Assembles a SearchRepository via CoreModule.provideSearchRepository from an ErrorHandler, a
 * SearchApi and the AppDatabase. Each input comes from its own provider, held since construction.
 * get() resolves them and passes them to the static method, which rejects a null result. Because
 * nothing is resolved before get(), building the factory creates none of these dependencies.
 */
package ru.telnelio.wine.di.module;

import app.backend.SearchApi;
import app.local.ErrorHandler;
import app.search.SearchRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import ru.telnelio.wine.service.database.AppDatabase;

public final class SearchRepositoryFactory implements Factory<SearchRepository> {
    private final CoreModule module;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<SearchApi> searchApiProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    public SearchRepositoryFactory(
            CoreModule module,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<SearchApi> searchApiProvider,
            Provider<AppDatabase> appDatabaseProvider
    ) {
        this.module = module;
        this.errorHandlerProvider = errorHandlerProvider;
        this.searchApiProvider = searchApiProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    /**
     * Arguments are evaluated left to right: first the error handler, then the search API, then
     * the database. An exception from any provider stops the later ones and the module call.
     */
    @Override
    public SearchRepository get() {
        return provideSearchRepository(module, errorHandlerProvider.get(), searchApiProvider.get(), appDatabaseProvider.get());
    }

    /**
     * Forwards its inputs unchanged and in the same order, and turns a null result into
     * NullPointerException.
     */
    public static SearchRepository provideSearchRepository(
            CoreModule coreModule,
            ErrorHandler errorHandler,
            SearchApi searchApi,
            AppDatabase appDatabase
    ) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideSearchRepository(
                        errorHandler,
                        searchApi,
                        appDatabase
                )
        );
    }

    public static SearchRepositoryFactory create(
            CoreModule coreModule,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<SearchApi> searchApiProvider,
            Provider<AppDatabase> appDatabaseProvider
    ) {
        return new SearchRepositoryFactory(coreModule, errorHandlerProvider, searchApiProvider, appDatabaseProvider);
    }
}
