/*
 * Supplies the AppDatabase by calling CoreModule.provideAppDatabase, which takes no inputs, and
 * throws NullPointerException if that returns null.
 */
package ru.telnelio.wine.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.telnelio.wine.service.database.AppDatabase;

public final class DatabaseFactory implements Factory<AppDatabase> {
    private final CoreModule module;

    public DatabaseFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    /**
     * Keeps no database reference of its own, so whether repeated calls share one database is up
     * to the module's method.
     */
    @Override
    public AppDatabase get() {
        return provideDatabase(module);
    }

    public static AppDatabase provideDatabase(CoreModule coreModule) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideAppDatabase()
        );
    }

    public static DatabaseFactory create(CoreModule coreModule) {
        return new DatabaseFactory(coreModule);
    }
}
