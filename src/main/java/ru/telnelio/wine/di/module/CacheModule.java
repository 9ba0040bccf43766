/*
 * Creates a fresh, separate Cache on each createCache call.
 */
package ru.telnelio.wine.di.module;

import app.util.Cache;

public final class CacheModule {

    public final Cache createCache() {
        return new Cache();
    }

}
