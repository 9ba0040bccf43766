package app.result

/**
 * Outcome of a request: the value on success, the error otherwise.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val error: Throwable) : Result<Nothing>()
}
