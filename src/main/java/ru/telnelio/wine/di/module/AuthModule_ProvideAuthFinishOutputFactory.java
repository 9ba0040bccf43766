/*
 * Adapts AuthModule to Dagger's Factory: get() passes the held module to the static
 * provideAuthFinishOutput, which calls the module and rejects null. Nothing is cached, so every
 * get() returns a new AuthFinishOutput.
 */
package ru.telnelio.wine.di.module;

import app.auth.AuthFinishOutput;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAuthFinishOutputFactory implements Factory<AuthFinishOutput> {
    private final AuthModule module;

    public AuthModule_ProvideAuthFinishOutputFactory(AuthModule module) {
        this.module = module;
    }

    public static AuthModule_ProvideAuthFinishOutputFactory create(AuthModule module) {
        return new AuthModule_ProvideAuthFinishOutputFactory(module);
    }

    public static AuthFinishOutput provideAuthFinishOutput(AuthModule module) {
        // checkNotNull throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.provideAuthFinishOutput());
    }

    @Override
    public AuthFinishOutput get() {
        return provideAuthFinishOutput(module);
    }
}
