package app.location

/**
 * One position of the device (or a stand-in for it, such as a city's centre).
 */
data class LocationFix(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val provider: String?,
    val time: Long
)

fun emptyLocation() = LocationFix(0.0, 0.0, 0f, null, 0L)
