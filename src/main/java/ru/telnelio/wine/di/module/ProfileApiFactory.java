/*
 * Turns a Retrofit into a ProfileApi via CoreModule.provideProfileApi and null-checks the outcome.
 * Instances pair the module with a Retrofit provider, and the static methods cover construction
 * and direct provision.
 */
package ru.telnelio.wine.di.module;

import app.backend.ProfileApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class ProfileApiFactory implements Factory<ProfileApi> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProfileApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProfileApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new ProfileApiFactory(coreModule, retrofitProvider);
    }

    /**
     * Passes the module's result through unchanged unless it is null, in which case it throws
     * NullPointerException.
     */
    public static ProfileApi provideProfileApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideProfileApi(retrofit)
        );
    }

    /**
     * Resolves the Retrofit only at call time and keeps nothing afterwards.
     */
    @Override
    public ProfileApi get() {
        return provideProfileApi(module, retrofitProvider.get());
    }
}
