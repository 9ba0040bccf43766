package filters

import app.result.Result

/**
 * Runs [success] with the value or [failure] with the error of a finished request.
 */
internal inline fun <T> Result<T>.onSuccessOrFailure(success: (T) -> Unit, failure: (Throwable) -> Unit) {
    when (this) {
        is Result.Success -> success(value)
        is Result.Failure -> failure(error)
    }
}
