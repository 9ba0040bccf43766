/*
 * Supplies ErrorHandler from CoreModule.provideRequestProcessor, which receives a DataSource read
 * from its provider at get() time. ErrorHandler is in turn an input to several repository
 * factories here, so a failure in this lookup also surfaces from their get().
 */
package ru.telnelio.wine.di.module;

import app.ui.base.DataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.local.ErrorHandler;

public final class CoreModule_ProvideRequestProcessorFactory implements Factory<ErrorHandler> {
    private final CoreModule module;
    private final Provider<DataSource> dataSourceProvider;

    public CoreModule_ProvideRequestProcessorFactory(CoreModule module, Provider<DataSource> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static CoreModule_ProvideRequestProcessorFactory create(CoreModule module, Provider<DataSource> dataSourceProvider) {
        return new CoreModule_ProvideRequestProcessorFactory(module, dataSourceProvider);
    }

    public static ErrorHandler provideRequestProcessor(CoreModule module, DataSource dataSource) {
        // A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideRequestProcessor(dataSource));
    }

    @Override
    public ErrorHandler get() {
        return provideRequestProcessor(module, dataSourceProvider.get());
    }
}
