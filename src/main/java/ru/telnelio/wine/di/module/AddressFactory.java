/*
 * Builds an ExpressBookingRepository on demand. It pulls four dependencies from injected providers
 * and hands them to CoreModule.provideProductDetailsRepository. get() is the entry point, and the
 * static provideAddress does the module call and the null check, so it can also be called with
 * ready-made arguments. Nothing is cached, so each get() asks every provider and the module again.
 */
package ru.telnelio.wine.di.module;

import app.backend.ExpressBookingApi;
import app.booking.ExpressBookingRepository;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import data.event.EventSource;

public final class AddressFactory implements Factory {

    private final CoreModule module;
    /**
     * addressProvider yields the ExpressBookingApi, userProvider the ErrorHandler, cacheProvider
     * the AppPreferences and eventProvider the EventSource, as the casts in get() require.
     */
    private final Provider addressProvider;
    private final Provider userProvider;
    private final Provider cacheProvider;
    private final Provider eventProvider;

    public AddressFactory(CoreModule module, Provider addressProvider, Provider userProvider, Provider cacheProvider, Provider eventProvider) {
        this.module = module;
        this.addressProvider = addressProvider;
        this.userProvider = userProvider;
        this.cacheProvider = cacheProvider;
        this.eventProvider = eventProvider;
    }

    public static AddressFactory create(CoreModule coreModule, Provider addressProvider, Provider userProvider, Provider cacheProvider, Provider eventProvider) {
        return new AddressFactory(coreModule, addressProvider, userProvider, cacheProvider, eventProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null, so null
     * never reaches callers.
     */
    public static ExpressBookingRepository provideAddress(CoreModule module, ExpressBookingApi expressBookingApi, ErrorHandler errorHandler, AppPreferences appPreferences, EventSource eventSource) {
        return (ExpressBookingRepository) Preconditions.checkNotNullFromProvides(module.provideProductDetailsRepository(expressBookingApi, errorHandler, appPreferences, eventSource));
    }

    @Override
    public ExpressBookingRepository get() {
        return provideAddress(module, (ExpressBookingApi) addressProvider.get(),
                (ErrorHandler) userProvider.get(),
                (AppPreferences) cacheProvider.get(),
                (EventSource) eventProvider.get());
    }

}
