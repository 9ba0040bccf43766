/*
 * Supplies a NavClock by calling ClockModule.createClock and null-checking the result.
 */
package ru.telnelio.wine.di.module;

import app.nav.NavClock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockFactory implements Factory {
    private final ClockModule source;

    public ClockFactory(ClockModule clockModule) {
        this.source = clockModule;
    }

    public static ClockFactory create(ClockModule clockModule) {
        return new ClockFactory(clockModule);
    }

    public static NavClock provideClock(ClockModule clockModule) {
        return (NavClock) Preconditions.checkNotNullFromProvides(clockModule.createClock());
    }

    /**
     * ClockModule builds a new NavClock each time, so callers never share one through this
     * factory.
     */
    @Override
    public NavClock get() {
        return provideClock(source);
    }

}
