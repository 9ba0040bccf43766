/*
 * Supplies RemoteConfigSource from CoreModule.provideNoOpRepository with no dependencies. Both
 * get() and the static method call the module and null-check the result.
 */
package ru.telnelio.wine.di.module;

import config.RemoteConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideNoOpRepositoryFactory implements Factory<RemoteConfigSource> {
    private final CoreModule module;

    public CoreModule_ProvideNoOpRepositoryFactory(CoreModule module) {
        this.module = module;
    }

    public static CoreModule_ProvideNoOpRepositoryFactory create(CoreModule module) {
        return new CoreModule_ProvideNoOpRepositoryFactory(module);
    }

    public static RemoteConfigSource provideNoOpRepository(CoreModule module) {
        // The module is asked again on every call, and no RemoteConfigSource is kept here.
        return Preconditions.checkNotNull(module.provideNoOpRepository());
    }

    @Override
    public RemoteConfigSource get() {
        return provideNoOpRepository(module);
    }
}
