/*
 * Creates a new GalleryStore on every createStore call; nothing is cached.
 */
package ru.telnelio.wine.di.module;

import fullscreen.gallery.GalleryStore;

public final class SimpleStoreModule {

    public final GalleryStore createStore() {
        return new GalleryStore();
    }

}
