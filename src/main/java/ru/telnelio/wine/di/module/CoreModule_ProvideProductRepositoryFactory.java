/*
 * Supplies ProductRepository through CoreModule.provideProductRepository with nine dependencies:
 * ProductApi2, ProfileApi, the error handler, app preferences, an Android Context, an EventSource,
 * the AppDatabase, a CartRepository and a CartStore. Every dependency is held as a provider and
 * resolved only inside get(). The resolved values go to the static provideProductRepository, which
 * calls the module and rejects null. CartStore is the type CartModule supplies, and EventSource is
 * the type ServiceModule_ProvideEventSourceFactory supplies.
 */
package ru.telnelio.wine.di.module;

import android.content.Context;

import app.backend.ProductApi2;
import backend.ProfileApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import app.product3.ProductRepository;
import cart.CartStore;
import cart.remote.CartRepository;
import data.event.EventSource;
import ru.telnelio.wine.service.database.AppDatabase;

public final class CoreModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
    /**
     * The module that builds the repository. This factory only resolves dependencies and
     * null-checks the result.
     */
    private final CoreModule module;
    /**
     * The nine provider fields follow the module method's parameter order. When adding or removing
     * one, keep the fields, the constructor, create and both call sites in the same order.
     */
    private final Provider<ProductApi2> productApi2Provider;
    private final Provider<ProfileApi> profileApiProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<Context> contextProvider;
    private final Provider<EventSource> eventSourceProvider;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    /**
     * CartStore comes from its own provider. If that provider is bound to CartModule's factory,
     * each lookup yields a new CartStore, since CartModule creates one per call.
     */
    private final Provider<CartStore> cartStoreProvider;

    public CoreModule_ProvideProductRepositoryFactory(CoreModule module, Provider<ProductApi2> productApi2Provider, Provider<ProfileApi> profileApiProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider, Provider<EventSource> eventSourceProvider, Provider<AppDatabase> databaseProvider, Provider<CartRepository> cartRepositoryProvider, Provider<CartStore> cartStoreProvider) {
        this.module = module;
        this.productApi2Provider = productApi2Provider;
        this.profileApiProvider = profileApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.contextProvider = contextProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.databaseProvider = databaseProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.cartStoreProvider = cartStoreProvider;
    }

    /**
     * Forwards its ten arguments unchanged to the constructor.
     */
    public static CoreModule_ProvideProductRepositoryFactory create(CoreModule module, Provider<ProductApi2> productApi2Provider, Provider<ProfileApi> profileApiProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider, Provider<EventSource> eventSourceProvider, Provider<AppDatabase> databaseProvider, Provider<CartRepository> cartRepositoryProvider, Provider<CartStore> cartStoreProvider) {
        return new CoreModule_ProvideProductRepositoryFactory(module, productApi2Provider, profileApiProvider, errorHandlerProvider, appPreferencesProvider, contextProvider, eventSourceProvider, databaseProvider, cartRepositoryProvider, cartStoreProvider);
    }

    public static ProductRepository provideProductRepository(CoreModule module, ProductApi2 productApi2, ProfileApi profileApi, ErrorHandler errorHandler, AppPreferences appPreferences, Context context, EventSource eventSource, AppDatabase appDatabase, CartRepository cartRepository, CartStore cartStore) {
        // A null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNull(module.provideProductRepository(productApi2, profileApi, errorHandler, appPreferences, context, eventSource, appDatabase, cartRepository, cartStore));
    }

    @Override
    public ProductRepository get() {
        // Providers are read left to right, ProductApi2 first and CartStore last. If any provider
        // throws, the later ones are not touched and no repository is built.
        return provideProductRepository(module, productApi2Provider.get(), profileApiProvider.get(), errorHandlerProvider.get(), appPreferencesProvider.get(), contextProvider.get(), eventSourceProvider.get(), databaseProvider.get(), cartRepositoryProvider.get(), cartStoreProvider.get());
    }
}
