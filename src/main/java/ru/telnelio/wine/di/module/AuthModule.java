/*
 * Creates a new AuthFinishOutput on every call to provideAuthFinishOutput.
 */
package ru.telnelio.wine.di.module;

import app.auth.AuthFinishOutput;

public final class AuthModule {
    public final AuthFinishOutput provideAuthFinishOutput() {
        return new AuthFinishOutput();
    }
}
