package app.deeplink

/**
 * The state of the catalog host: it only routes deep links, so it stays in its first state.
 */
sealed class DeeplinkState {
    data object Initial : DeeplinkState()
}
