/*
 * Exposes the Application held by CoreModule through the factory get() contract and null-checks it
 * on every call.
 */
package ru.telnelio.wine.di.module;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory {

    private final CoreModule module;

    public ApplicationFactory(CoreModule module) {
        this.module = module;
    }

    public static ApplicationFactory create(CoreModule module) {
        return new ApplicationFactory(module);
    }

    /**
     * Throws NullPointerException if module.getApplication() returns null, instead of returning
     * null.
     */
    public static Application provideApplication(CoreModule module) {
        return (Application) Preconditions.checkNotNullFromProvides(module.getApplication());
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }
}
