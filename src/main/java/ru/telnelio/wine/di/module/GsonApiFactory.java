/*
 * Builds a Retrofit instance from a Gson and an OkHttpClient through
 * CoreModule.provideSimpleWineRetrofit.
 */
package ru.telnelio.wine.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class GsonApiFactory implements Factory {

    private final CoreModule module;
    /**
     * Filled from the constructor parameter named last; it must yield a Gson, while clientProvider
     * must yield an OkHttpClient.
     */
    private final Provider gsonProvider;
    private final Provider clientProvider;

    public GsonApiFactory(CoreModule module, Provider last, Provider clientProvider) {
        this.module = module;
        this.gsonProvider = last;
        this.clientProvider = clientProvider;
    }

    public static GsonApiFactory create(CoreModule module, Provider last, Provider clientProvider) {
        return new GsonApiFactory(module, last, clientProvider);
    }

    public static Retrofit provideRetrofitApi(CoreModule module, Gson last, OkHttpClient client) {
        return (Retrofit) Preconditions.checkNotNullFromProvides(module.provideSimpleWineRetrofit(last, client));
    }

    /**
     * Each call fetches both dependencies and builds a Retrofit through the module.
     * RetrofitApiFactory takes the same inputs but calls provideEvRetrofit instead.
     */
    @Override
    public Retrofit get() {
        return provideRetrofitApi(module, (Gson) gsonProvider.get(), (OkHttpClient) clientProvider.get());
    }
}
