package util

import android.location.Location

/**
 * Straight-line distance between two points, in whole metres.
 */
object DistanceUtils {
    fun distance(fromLatitude: Double, fromLongitude: Double, toLatitude: Double, toLongitude: Double): Int {
        val result = FloatArray(1)
        Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, result)
        return result[0].toInt()
    }
}
