/*
 * Supplies a DataSource from CoreModule.provideNetworkErrorBus, which needs no dependencies. Other
 * factories here, such as the request processor and interceptor client factories, take a
 * DataSource provider as input.
 */
package ru.telnelio.wine.di.module;

import app.ui.base.DataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideNetworkErrorBusFactory implements Factory<DataSource> {
    private final CoreModule module;

    public CoreModule_ProvideNetworkErrorBusFactory(CoreModule module) {
        this.module = module;
    }

    public static CoreModule_ProvideNetworkErrorBusFactory create(CoreModule module) {
        return new CoreModule_ProvideNetworkErrorBusFactory(module);
    }

    public static DataSource provideNetworkErrorBus(CoreModule module) {
        // A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideNetworkErrorBus());
    }

    @Override
    public DataSource get() {
        return provideNetworkErrorBus(module);
    }
}
