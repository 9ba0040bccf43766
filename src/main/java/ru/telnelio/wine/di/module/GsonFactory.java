/*
 * Exposes CoreModule's Gson through the factory contract and fails with NullPointerException if
 * the module returns null.
 */
package ru.telnelio.wine.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {

    private final CoreModule module;

    public GsonFactory(CoreModule module) {
        this.module = module;
    }

    public static GsonFactory create(CoreModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(CoreModule module) {
        return (Gson) Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    /**
     * Delegates to the static helper on every call; nothing is stored.
     */
    @Override
    public Gson get() {
        return provideGson(module);
    }
}
