/*
 * Builds an ArticleRepository from an ArticleApi and an ErrorHandler through
 * CoreModule.provideArticleRepository.
 */
package ru.telnelio.wine.di.module;

import app.article.data.ArticleRepository;
import app.backend.ArticleApi;
import app.local.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class SyncFactory implements Factory {

    private final CoreModule module;
    /**
     * repositoryProvider yields the ArticleApi, not a repository, and executorProvider yields the
     * ErrorHandler; the casts in get() depend on this.
     */
    private final Provider repositoryProvider;
    private final Provider executorProvider;

    public SyncFactory(CoreModule module, Provider repositoryProvider, Provider executorProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
    }

    public static SyncFactory create(CoreModule module, Provider repositoryProvider, Provider executorProvider) {
        return new SyncFactory(module, repositoryProvider, executorProvider);
    }

    /**
     * Turns a null module result into a NullPointerException here.
     */
    public static ArticleRepository provideSync(CoreModule module, ArticleApi articleApi, ErrorHandler errorHandler) {
        return (ArticleRepository) Preconditions.checkNotNullFromProvides(module.provideArticleRepository(articleApi, errorHandler));
    }

    /**
     * Queries both providers on every call; nothing is cached.
     */
    @Override
    public ArticleRepository get() {
        return provideSync(module, (ArticleApi) repositoryProvider.get(), (ErrorHandler) executorProvider.get());
    }
}
