package app.checkout.model

/**
 * Paying with miles: whether it is on, the share and the cap, the rate of a mile, and the
 * deliveries it applies to.
 */
data class ConfigMiles(
    val available: Boolean,
    val persent: Int,
    val maxLimit: Int,
    val value: Double,
    val sberTopManager: Boolean,
    val sberTopCourier: Boolean,
    val sberTopPickup: Boolean
)
