/*
 * Supplies a Logger by calling LoggerModule.createLogger and null-checking the result.
 */
package ru.telnelio.wine.di.module;

import app.util.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerFactory implements Factory {
    private final LoggerModule source;

    public LoggerFactory(LoggerModule loggerModule) {
        this.source = loggerModule;
    }

    public static LoggerFactory create(LoggerModule loggerModule) {
        return new LoggerFactory(loggerModule);
    }

    public static Logger provideLogger(LoggerModule loggerModule) {
        return (Logger) Preconditions.checkNotNullFromProvides(loggerModule.createLogger());
    }

    /**
     * LoggerModule builds a new Logger per call, so each get() returns a distinct Logger.
     */
    @Override
    public Logger get() {
        return provideLogger(source);
    }

}
