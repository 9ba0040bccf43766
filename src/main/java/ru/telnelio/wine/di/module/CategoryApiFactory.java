/*
 * Builds a CategoryApi2 from a Retrofit instance via CoreModule.provideCategoryApi and null-checks
 * the module's answer. Instances hold the module and the Retrofit provider, and the static methods
 * do the same work without an instance.
 */
package ru.telnelio.wine.di.module;

import app.backend.CategoryApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class CategoryApiFactory implements Factory<CategoryApi2> {
    private final CoreModule module;

    private final Provider<Retrofit> retrofitProvider;

    public CategoryApiFactory(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        this.module = coreModule;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Resolves the Retrofit first and then takes the static path, so every get() repeats the
     * module call.
     */
    @Override
    public CategoryApi2 get() {
        return provideCategoryApi(module, retrofitProvider.get());
    }

    /**
     * A null from the module becomes a NullPointerException thrown by Preconditions and is never
     * passed on.
     */
    public static CategoryApi2 provideCategoryApi(CoreModule coreModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideCategoryApi(retrofit)
        );
    }

    public static CategoryApiFactory create(CoreModule coreModule, Provider<Retrofit> retrofitProvider) {
        return new CategoryApiFactory(coreModule, retrofitProvider);
    }
}
