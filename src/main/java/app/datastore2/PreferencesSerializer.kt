/*
 * Parses a PreferenceMap protobuf from a stream. A protobuf parse failure becomes a DataStore
 * CorruptionException, so a corruption handler can react to it. Other exceptions are not caught
 * here.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

public class PreferencesSerializer {
    public companion object {
        @Throws(CorruptionException::class)
        public fun readFrom(input: InputStream): PreferencesProto.PreferenceMap = try {
            PreferencesProto.PreferenceMap.parseFrom(input)
        } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
            throw CorruptionException(("Unable to parse preferences proto."), invalidProtocolBufferException)
        }
    }
}
