/*
 * Supplies an EventsRepository by passing an EventApi2 and an ErrorHandler to
 * CoreModule.provideStoreRepository.
 */
package ru.telnelio.wine.di.module;

import api.client.EventsRepository;
import app.backend.EventApi2;
import app.local.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class SearchFactory implements Factory {

    private final CoreModule module;
    /**
     * searchProvider yields the EventApi2 and userProvider the ErrorHandler.
     */
    private final Provider searchProvider;
    private final Provider userProvider;

    public SearchFactory(CoreModule module, Provider searchProvider, Provider userProvider) {
        this.module = module;
        this.searchProvider = searchProvider;
        this.userProvider = userProvider;
    }

    public static SearchFactory create(CoreModule module, Provider searchProvider, Provider userProvider) {
        return new SearchFactory(module, searchProvider, userProvider);
    }

    /**
     * Callable directly with ready-made arguments; a null from the module becomes a
     * NullPointerException rather than being returned.
     */
    public static EventsRepository provideSearch(CoreModule module, EventApi2 eventApi2, ErrorHandler errorHandler) {
        return (EventsRepository) Preconditions.checkNotNullFromProvides(module.provideStoreRepository(eventApi2, errorHandler));
    }

    /**
     * Both providers are queried again on every call.
     */
    @Override
    public EventsRepository get() {
        return provideSearch(module, (EventApi2) searchProvider.get(), (ErrorHandler) userProvider.get());
    }

}
