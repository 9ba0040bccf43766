/*
 * Hands out a newly built NavClock on every createClock call.
 */
package ru.telnelio.wine.di.module;

import app.nav.NavClock;

public final class ClockModule {

    public final NavClock createClock() {
        return new NavClock();
    }

}
