/*
 * Builds a StoresRepository through CoreModule.provideShopRepository from eight dependencies:
 * preferences, the ShopApi, an error handler, location, checkout, reservation and basket stores,
 * and the city cache. Each dependency is held as a provider from construction and resolved only
 * when get() runs. The values then go to the static provide method, which null-checks the module's
 * result. The same eight-slot order appears in the constructor, create, get() and the static
 * method, so adding or moving a dependency means changing all four together.
 */
package ru.telnelio.wine.di.module;

import app.backend.ShopApi;
import app.basket.BasketStore;
import app.checkout.ReservationStore;
import app.city.CityCache;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import app.location.LocationRepository;
import app.shop2.StoresRepository;
import checkout.CheckoutRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class ShopRepositoryFactory implements Factory<StoresRepository> {
    private final CoreModule module;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<ShopApi> shopApiProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    private final Provider<CheckoutRepository> checkoutRepositoryProvider;

    private final Provider<ReservationStore> reservationStoreProvider;

    private final Provider<BasketStore> basketStoreProvider;

    private final Provider<CityCache> cityCacheProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until the first
     * get().
     */
    public ShopRepositoryFactory(
            CoreModule coreModule,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<ShopApi> shopApiProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<CheckoutRepository> checkoutRepositoryProvider,
            Provider<ReservationStore> reservationStoreProvider,
            Provider<BasketStore> basketStoreProvider,
            Provider<CityCache> cityCacheProvider
    ) {
        this.module = coreModule;
        this.appPreferencesProvider = appPreferencesProvider;
        this.shopApiProvider = shopApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.checkoutRepositoryProvider = checkoutRepositoryProvider;
        this.reservationStoreProvider = reservationStoreProvider;
        this.basketStoreProvider = basketStoreProvider;
        this.cityCacheProvider = cityCacheProvider;
    }

    /**
     * Java evaluates these nine arguments left to right, so the providers are asked in field
     * order, from preferences through city cache. If any throws, the later providers are skipped
     * and the module is never called. Nothing is cached, so sharing of the returned repository is
     * up to the providers and the module.
     */
    @Override
    public StoresRepository get() {
        return provideShopRepository(module, appPreferencesProvider.get(), shopApiProvider.get(), errorHandlerProvider.get(), locationRepositoryProvider.get(), checkoutRepositoryProvider.get(), reservationStoreProvider.get(), basketStoreProvider.get(), cityCacheProvider.get());
    }

    /**
     * Arguments go straight to the module in the same order, and a null result becomes
     * NullPointerException.
     */
    public static StoresRepository provideShopRepository(
            CoreModule coreModule,
            AppPreferences appPreferences,
            ShopApi shopApi,
            ErrorHandler errorHandler,
            LocationRepository locationRepository,
            CheckoutRepository checkoutRepository,
            ReservationStore reservationStore,
            BasketStore basketStore,
            CityCache cityCache
    ) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideShopRepository(
                        appPreferences,
                        shopApi,
                        errorHandler,
                        locationRepository,
                        checkoutRepository,
                        reservationStore,
                        basketStore,
                        cityCache
                )
        );
    }

    /**
     * Same as calling the constructor, with the same parameter order, which must line up with the
     * fields.
     */
    public static ShopRepositoryFactory create(
            CoreModule coreModule,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<ShopApi> shopApiProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<CheckoutRepository> checkoutRepositoryProvider,
            Provider<ReservationStore> reservationStoreProvider,
            Provider<BasketStore> basketStoreProvider,
            Provider<CityCache> cityCacheProvider
    ) {
        return new ShopRepositoryFactory(coreModule, appPreferencesProvider, shopApiProvider, errorHandlerProvider, locationRepositoryProvider, checkoutRepositoryProvider, reservationStoreProvider, basketStoreProvider, cityCacheProvider);
    }
}
