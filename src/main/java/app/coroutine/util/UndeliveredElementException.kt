package app.coroutine.util

/**
 * Thrown from an undelivered-element handler; further failures are attached as suppressed.
 */
internal class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)
