/*
 * Supplies a GalleryStore by calling SimpleStoreModule.createStore and null-checking the result.
 */
package ru.telnelio.wine.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fullscreen.gallery.GalleryStore;

public final class SimpleStoreFactory implements Factory {
    private final SimpleStoreModule source;

    public SimpleStoreFactory(SimpleStoreModule module) {
        this.source = module;
    }

    public static SimpleStoreFactory create(SimpleStoreModule module) {
        return new SimpleStoreFactory(module);
    }

    public static GalleryStore provideStore(SimpleStoreModule module) {
        return (GalleryStore) Preconditions.checkNotNullFromProvides(module.createStore());
    }

    /**
     * The module builds a new GalleryStore per call, so each get() returns a separate instance.
     */
    @Override
    public GalleryStore get() {
        return provideStore(source);
    }

}
