/*
 * Returns a read-only property delegate on Context that yields one Preferences DataStore for the
 * given name. The serializer argument is passed on as the corruption handler. The default scope
 * runs on the IO dispatcher with a SupervisorJob, so one failed child does not cancel the scope.
 * By default there are no migrations.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * Creates a property delegate that holds a single DataStore<Preferences> for the given name.
 */
public fun dataStore(
    name: String,
    serializer: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    return PreferencesDataStoreDelegate(name, serializer, produceMigrations, scope)
}
