/*
 * Creates a BaseUrlInterceptor by giving CoreModule.provideHostSelectionInterceptor the
 * AppPreferences, and throws if the module returns null. The preferences are fetched from their
 * provider on each get(). Every interceptor built therefore receives whatever that provider
 * returns at that moment, not a value captured at construction.
 */
package ru.telnelio.wine.di.module;

import app.local.AppPreferences;
import app.net.interceptors.BaseUrlInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class HostSelectionInterceptorFactory implements Factory<BaseUrlInterceptor> {
    private final CoreModule module;

    private final Provider<AppPreferences> appPreferencesProvider;

    public HostSelectionInterceptorFactory(CoreModule coreModule, Provider<AppPreferences> appPreferencesProvider) {
        this.module = coreModule;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static HostSelectionInterceptorFactory create(CoreModule coreModule, Provider<AppPreferences> appPreferencesProvider) {
        return new HostSelectionInterceptorFactory(coreModule, appPreferencesProvider);
    }

    /**
     * Static variant for callers that already hold AppPreferences, with the same null check as
     * get().
     */
    public static BaseUrlInterceptor provideHostSelectionInterceptor(CoreModule coreModule, AppPreferences appPreferences) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideHostSelectionInterceptor(appPreferences)
        );
    }

    @Override
    public BaseUrlInterceptor get() {
        return provideHostSelectionInterceptor(module, appPreferencesProvider.get());
    }
}
