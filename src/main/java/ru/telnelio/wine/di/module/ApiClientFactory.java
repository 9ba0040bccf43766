/*
 * Supplies the OkHttpClient by passing the AppPreferences from its single provider to
 * CoreModule.provideOkHttpClient and null-checking the result.
 */
package ru.telnelio.wine.di.module;

import app.local.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import okhttp3.OkHttpClient;

public final class ApiClientFactory implements Factory {
    private final CoreModule module;
    /**
     * Must yield AppPreferences; any other type fails the cast in get() with ClassCastException.
     */
    private final Provider userProvider;

    public ApiClientFactory(CoreModule module, Provider userProvider) {
        this.module = module;
        this.userProvider = userProvider;
    }

    public static ApiClientFactory create(CoreModule module, Provider userProvider) {
        return new ApiClientFactory(module, userProvider);
    }

    public static OkHttpClient provideApiClient(CoreModule module, AppPreferences appPreferences) {
        return (OkHttpClient) Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(appPreferences));
    }

    /**
     * No client is kept here, so every call goes back to the module.
     */
    @Override
    public OkHttpClient get() {
        return provideApiClient(module, (AppPreferences) userProvider.get());
    }

}
