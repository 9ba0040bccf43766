/*
 * Resolves a store name to its file, e.g. settings gives settings.preferences_pb.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.dataStoreFile

internal fun Context.preferencesFile(name: String) =
    dataStoreFile(name + ".preferences_pb")
