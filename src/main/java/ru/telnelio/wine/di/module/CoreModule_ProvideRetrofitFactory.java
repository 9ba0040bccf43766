/*
 * Supplies Retrofit by passing Gson and an HttpClient from providers to CoreModule.provideRetrofit
 * and null-checking the result. The auth, initial data, products, reviews and stocks API factories
 * here each take a Retrofit provider, so this factory sits between the HTTP client and them.
 */
package ru.telnelio.wine.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import net.HttpClient;
import retrofit.Retrofit;

import com.google.gson.Gson;

public final class CoreModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final CoreModule module;
    private final Provider<Gson> gsonProvider;
    /**
     * HttpClient provider. Which HttpClient it delivers is set where the provider is wired, not
     * here.
     */
    private final Provider<HttpClient> httpClientProvider;

    public CoreModule_ProvideRetrofitFactory(CoreModule module, Provider<Gson> gsonProvider, Provider<HttpClient> httpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static CoreModule_ProvideRetrofitFactory create(CoreModule module, Provider<Gson> gsonProvider, Provider<HttpClient> httpClientProvider) {
        return new CoreModule_ProvideRetrofitFactory(module, gsonProvider, httpClientProvider);
    }

    public static Retrofit provideRetrofit(CoreModule module, Gson gson, HttpClient httpClient) {
        return Preconditions.checkNotNull(module.provideRetrofit(gson, httpClient));
    }

    @Override
    public Retrofit get() {
        // Gson is fetched before the HttpClient, and a throw from either stops the module call.
        return provideRetrofit(module, gsonProvider.get(), httpClientProvider.get());
    }
}
