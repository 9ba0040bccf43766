/*
 * Supplies a Cache by calling CacheModule.createCache and null-checking the result.
 */
package ru.telnelio.wine.di.module;

import app.util.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory {
    private final CacheModule source;

    public CacheFactory(CacheModule cacheModule) {
        this.source = cacheModule;
    }

    public static CacheFactory create(CacheModule cacheModule) {
        return new CacheFactory(cacheModule);
    }

    public static Cache provideCache(CacheModule cacheModule) {
        return (Cache) Preconditions.checkNotNullFromProvides(cacheModule.createCache());
    }

    /**
     * CacheModule.createCache builds a new Cache per call, so every get() here returns a distinct
     * instance.
     */
    @Override
    public Cache get() {
        return provideCache(source);
    }
}
