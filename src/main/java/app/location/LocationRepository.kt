/*
 * Offers locations as a flow or last nullable value, and starts or stops updates.
 */
package app.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationRepository {
    val distinctLocationFlow: Flow<Location?>
    fun getLastLocation(): Location?
    fun hasPermission(): Boolean
    fun startUpdates()
    fun stopUpdates()
}
