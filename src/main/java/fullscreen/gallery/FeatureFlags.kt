package fullscreen.gallery

/**
 * Switches of the app that the product card reads; gravity-field recommendations are shown only when enabled.
 */
interface FeatureFlags {
    fun isGravityEnabled(): Boolean
}
