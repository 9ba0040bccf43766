/*
 * Tracks the device location through LocationManager and republishes it as a Flow for collectors.
 * The state starts from the last known fix, is refreshed when startUpdates runs, and then takes
 * every fix the listener receives. The public flow drops fixes that lie within 3 meters of the
 * last emitted one. Updates are registered and removed only while either location permission is
 * granted, so startUpdates and stopUpdates must be called in pairs.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * DeviceLocationProvider using LocationManager.
 */
class DeviceLocationProvider(
    private val context: Context,
) : LocationRepository {

    /**
     * This must be declared before locationState, because that initializer calls getLastLocation
     * during construction and would otherwise read this field before it is set.
     */
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // Best last known location at startup
    private val locationState = MutableStateFlow<Location?>(getLastLocation())

    // Skips locations closer than 3 meters to the previously emitted one
    override val distinctLocationFlow: Flow<Location?> =
        locationState
            .distinctUntilChanged { old, new -> old.isDistanceBelow(new, 3f) }

    // Listener to receive updates
    private val locationListener = LocationListener { location ->
        locationState.value = location
    }

    /**
     * Without permission this returns null, and it also returns null when no provider is enabled,
     * because getBestProvider is told to consider enabled providers only.
     */
    override fun getLastLocation(): Location? {
        if (!hasPermission()) return null
        val provider = locationManager.getBestProvider(Criteria(), true)
        return provider?.let { locationManager.getLastKnownLocation(it) }
    }

    override fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The fix is pushed into the state before updates are requested, so collectors get a value
     * right away; if there is no cached fix, the state becomes null.
     */
    override fun startUpdates() {
        if (!hasPermission()) return

        val provider = locationManager.getBestProvider(Criteria(), true) ?: return
        locationState.value = locationManager.getLastKnownLocation(provider)

        // A zero minimum distance asks for fixes about once per second; all distance filtering is
        // left to distinctLocationFlow.
        locationManager.requestLocationUpdates(
            provider,
            1000,   // min time ms
            0f,    // min distance meters
            locationListener
        )
    }

    override fun stopUpdates() {
        if (hasPermission()) {
            locationManager.removeUpdates(locationListener)
        }
    }

    companion object

    /**
     * The check runs against the last emitted value, so slow drift still gets through: fixes 2 m,
     * then 4 m, from an emitted point give true and then false.
     */
    private fun Location?.isDistanceBelow(new: Location?, meters: Float): Boolean {
        // Two nulls count as equal and are suppressed, while a change between null and a location
        // is always emitted.
        if (this == null) return new == null
        if (new == null) return false
        return this.distanceTo(new) < meters
    }
}
