/*
 * Builds a Retrofit from a Gson and an OkHttpClient through CoreModule.provideEvRetrofit.
 * GsonApiFactory takes the same inputs but uses provideSimpleWineRetrofit.
 */
package ru.telnelio.wine.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class  RetrofitApiFactory implements Factory {
    private final CoreModule module;
    /**
     * Filled from the parameter named last and must yield a Gson; clientProvider must yield the
     * OkHttpClient.
     */
    private final Provider gsonProvider;
    private final Provider clientProvider;

    public  RetrofitApiFactory(CoreModule module, Provider last, Provider clientProvider) {
        this.module = module;
        this.gsonProvider = last;
        this.clientProvider = clientProvider;
    }

    public static  RetrofitApiFactory create(CoreModule module, Provider last, Provider clientProvider) {
        return new RetrofitApiFactory(module, last, clientProvider);
    }

    public static Retrofit provideRetrofitApiAlt(CoreModule module, Gson last, OkHttpClient client) {
        return (Retrofit) Preconditions.checkNotNullFromProvides(module.provideEvRetrofit(last, client));
    }

    /**
     * Fetches both inputs on every call and returns whatever the module builds, after a null
     * check.
     */
    @Override
    public Retrofit get() {
        return RetrofitApiFactory.provideRetrofitApiAlt(module, (Gson) gsonProvider.get(), (OkHttpClient) clientProvider.get());
    }

}
