/*
 * Creates a new Router each time provideRouter is called.
 */
package ru.telnelio.wine.di.module;

import nav.Router;

public final class NavigationModule {
    public final Router provideRouter() {
        return new Router();
    }
}
