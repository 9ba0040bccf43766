/*
 * Turns a Retrofit from its provider into an ArticleApi through CoreModule.provideArticleApi, with
 * a null check.
 */
package ru.telnelio.wine.di.module;

import app.backend.ArticleApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class RepositoryFactory implements Factory {
    private final CoreModule module;
    private final Provider apiProvider;

    public RepositoryFactory(CoreModule module, Provider apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    /**
     * The parameter named last becomes apiProvider, which must yield a Retrofit, not an
     * ArticleApi.
     */
    public static RepositoryFactory create(CoreModule module, Provider last) {
        return new RepositoryFactory(module, last);
    }

    public static ArticleApi provideRepository(CoreModule module, Retrofit last) {
        return (ArticleApi) Preconditions.checkNotNullFromProvides(module.provideArticleApi(last));
    }

    /**
     * Queries the provider on each call and keeps no instance.
     */
    @Override
    public ArticleApi get() {
        return provideRepository(module, (Retrofit) apiProvider.get());
    }

}
