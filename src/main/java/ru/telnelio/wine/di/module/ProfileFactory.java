/*
 * Supplies a CategoryRepository by passing an ErrorHandler and a CategoryApi2 to
 * CoreModule.provideCategoryRepository.
 */
package ru.telnelio.wine.di.module;

import app.backend.CategoryApi2;
import app.local.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;
import wine.category.CategoryRepository;

public final class ProfileFactory implements Factory {

    private final CoreModule module;
    /**
     * userProvider yields the ErrorHandler and profileProvider the CategoryApi2. The error handler
     * comes before the API here, as in WishlistFactory.
     */
    private final Provider userProvider;
    private final Provider profileProvider;

    public ProfileFactory(CoreModule module, Provider userProvider, Provider profileProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.profileProvider = profileProvider;
    }

    public static ProfileFactory create(CoreModule module, Provider userProvider, Provider profileProvider) {
        return new ProfileFactory(module, userProvider, profileProvider);
    }

    /**
     * The null check turns a null module result into a NullPointerException at the call site.
     */
    public static CategoryRepository provideProfile(CoreModule module, ErrorHandler errorHandler, CategoryApi2 categoryApi2) {
        return (CategoryRepository) Preconditions.checkNotNullFromProvides(module.provideCategoryRepository(errorHandler, categoryApi2));
    }


    @Override
    public CategoryRepository get() {
        return ProfileFactory.provideProfile(module, (ErrorHandler) userProvider.get(), (CategoryApi2) profileProvider.get());
    }
}
