/*
 * Exposes the Context held by CoreModule and null-checks it through Preconditions on every get().
 */
package ru.telnelio.wine.di.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {

    private final CoreModule module;

    public ContextFactory(CoreModule module) {
        this.module = module;
    }

    public static ContextFactory create(CoreModule module) {
        return new ContextFactory(module);
    }

    /**
     * Throws NullPointerException if module.getContext() returns null, instead of returning it.
     */
    public static Context provideContext(CoreModule module) {
        return (Context) Preconditions.checkNotNullFromProvides(module.getContext());
    }


    @Override
    public Context get() {
        return provideContext(module);
    }

}
