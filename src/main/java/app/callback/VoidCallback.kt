package app.callback

/**
 * An action with no arguments and no result.
 */
typealias VoidCallback = () -> Unit
