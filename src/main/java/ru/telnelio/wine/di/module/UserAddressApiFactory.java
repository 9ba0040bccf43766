/*
 * Creates a UserAddressApi by giving a Retrofit to CoreModule.provideUserAddressApi and checking
 * that the result is not null. The Retrofit is requested from the stored provider at each get(),
 * not at construction, so building the factory only stores two references.
 */
package ru.telnelio.wine.di.module;

import app.backend.UserAddressApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class UserAddressApiFactory implements Factory<UserAddressApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public UserAddressApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static UserAddressApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new UserAddressApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Static path for callers already holding a Retrofit, with the same null check.
     */
    public static UserAddressApi provideUserAddressApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideUserAddressApi(retrofit)
        );
    }

    @Override
    public UserAddressApi get() {
        return provideUserAddressApi(module, retrofitProvider.get());
    }
}
