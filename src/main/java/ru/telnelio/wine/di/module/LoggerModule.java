/*
 * Creates a new Logger on every createLogger call and keeps none.
 */
package ru.telnelio.wine.di.module;

import app.util.Logger;

public final class LoggerModule {

    public final Logger createLogger() {
        return new Logger();
    }

}
