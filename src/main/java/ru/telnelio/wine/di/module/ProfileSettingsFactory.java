/*
 * Builds a GravityFieldRepository through CoreModule.provideGravityFieldRepository from an SsApi,
 * an ErrorHandler, AppPreferences and a ConfigApi. get() resolves the four providers in that
 * order, and the static provideProfileSettings applies Dagger's null check to the result. No
 * instance is kept, so each call rebuilds.
 */
package ru.telnelio.wine.di.module;

import app.backend.ConfigApi;
import app.backend.SsApi;
import app.gravity.GravityFieldRepository;
import app.local.AppPreferences;
import app.local.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class ProfileSettingsFactory implements Factory {

    private final CoreModule module;
    /**
     * settingsProvider yields the SsApi, userProvider the ErrorHandler, storageProvider the
     * AppPreferences and eventProvider the ConfigApi. A mismatch shows up as ClassCastException in
     * get().
     */
    private final Provider settingsProvider;
    private final Provider userProvider;
    private final Provider storageProvider;
    private final Provider eventProvider;

    public ProfileSettingsFactory(CoreModule module, Provider settingsProvider, Provider userProvider, Provider storageProvider, Provider eventProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.storageProvider = storageProvider;
        this.eventProvider = eventProvider;
    }

    public static ProfileSettingsFactory create(CoreModule module, Provider settingsProvider, Provider userProvider, Provider storageProvider, Provider eventProvider) {
        return new ProfileSettingsFactory(module, settingsProvider, userProvider, storageProvider, eventProvider);
    }

    /**
     * Callable directly with ready-made arguments, skipping the providers.
     */
    public static GravityFieldRepository provideProfileSettings(CoreModule module, SsApi ssApi, ErrorHandler errorHandler, AppPreferences appPreferences, ConfigApi configApi) {
        return (GravityFieldRepository) Preconditions.checkNotNullFromProvides(module.provideGravityFieldRepository(ssApi, errorHandler, appPreferences, configApi));
    }

    @Override
    public GravityFieldRepository get() {
        return provideProfileSettings(module, (SsApi) settingsProvider.get(),
                (ErrorHandler) userProvider.get(),
                (AppPreferences) storageProvider.get(),
                (ConfigApi) eventProvider.get());
    }


}
