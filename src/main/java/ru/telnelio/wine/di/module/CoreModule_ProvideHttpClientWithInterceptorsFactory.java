/*
 * Supplies an HttpClient built by CoreModule.provideHttpClientWithInterceptors from app
 * preferences, a base URL interceptor, a URL decode interceptor and a DataSource. get() resolves
 * all four providers and then delegates to the static method, which calls the module and rejects
 * null. No client is cached here, so each get() asks the module again.
 */
package ru.telnelio.wine.di.module;

import app.ui.base.DataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import app.net.interceptors.BaseUrlInterceptor;
import app.net.interceptors.UrlDecodeInterceptor;
import app.local.AppPreferences;
import net.HttpClient;

public final class CoreModule_ProvideHttpClientWithInterceptorsFactory implements Factory<HttpClient> {
    /**
     * The module that combines the interceptors with the client. This class itself adds no
     * interceptors and passes the resolved values through unchanged.
     */
    private final CoreModule module;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;
    private final Provider<UrlDecodeInterceptor> urlDecodeInterceptorProvider;
    /**
     * DataSource provider. It yields the same type that CoreModule_ProvideNetworkErrorBusFactory
     * produces.
     */
    private final Provider<DataSource> dataSourceProvider;

    public CoreModule_ProvideHttpClientWithInterceptorsFactory(CoreModule module, Provider<AppPreferences> appPreferencesProvider, Provider<BaseUrlInterceptor> baseUrlInterceptorProvider, Provider<UrlDecodeInterceptor> urlDecodeInterceptorProvider, Provider<DataSource> dataSourceProvider) {
        this.module = module;
        this.appPreferencesProvider = appPreferencesProvider;
        this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
        this.urlDecodeInterceptorProvider = urlDecodeInterceptorProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static CoreModule_ProvideHttpClientWithInterceptorsFactory create(CoreModule module, Provider<AppPreferences> appPreferencesProvider, Provider<BaseUrlInterceptor> baseUrlInterceptorProvider, Provider<UrlDecodeInterceptor> urlDecodeInterceptorProvider, Provider<DataSource> dataSourceProvider) {
        return new CoreModule_ProvideHttpClientWithInterceptorsFactory(module, appPreferencesProvider, baseUrlInterceptorProvider, urlDecodeInterceptorProvider, dataSourceProvider);
    }

    public static HttpClient provideHttpClientWithInterceptors(CoreModule module, AppPreferences appPreferences, BaseUrlInterceptor baseUrlInterceptor, UrlDecodeInterceptor urlDecodeInterceptor, DataSource dataSource) {
        // checkNotNull turns a null client from the module into an immediate NullPointerException.
        return Preconditions.checkNotNull(module.provideHttpClientWithInterceptors(appPreferences, baseUrlInterceptor, urlDecodeInterceptor, dataSource));
    }

    @Override
    public HttpClient get() {
        // Arguments are fetched in parameter order, preferences first and DataSource last. A
        // provider that throws stops the remaining lookups, and the module is never reached.
        return provideHttpClientWithInterceptors(module, appPreferencesProvider.get(), baseUrlInterceptorProvider.get(), urlDecodeInterceptorProvider.get(), dataSourceProvider.get());
    }
}
