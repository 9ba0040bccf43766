/*
 * Passes each call to SunflowerApi through request. request returns Result.Success with the
 * answer, or, when the call throws anything but cancellation, reports the error to ErrorHandler
 * and returns Result.Failure. uploadImage then also checks the url of a successful answer.
 */
package app.sunflower

import app.backend.SunflowerApi
import app.local.ErrorHandler
import app.result.Result
import java.util.concurrent.CancellationException
import okhttp3.MultipartBody
import ru.telnelio.wine.service.api.responses.chat.ChatDataApi
import ru.telnelio.wine.service.api.responses.chat.ChatImgDataApi

class SunflowerRepositoryImpl(
    private val requestProcessor: ErrorHandler,
    private val sunflowerApi: SunflowerApi
) : SunflowerRepository {

    override suspend fun loadHistory(userId: String): Result<List<ChatDataApi>> =
        request { sunflowerApi.getHistory(userId) }

    /**
     * An answer without a url (the server's {error}) is a failure.
     */
    override suspend fun uploadImage(file: MultipartBody.Part): Result<ChatImgDataApi> =
        request { sunflowerApi.uploadImage(file) }.let {
            // A Success whose url is null or empty becomes Failure("upload failed"), and
            // ErrorHandler is not told of it; a Failure from request passes through unchanged.
            if (it is Result.Success && it.value.url.isNullOrEmpty()) Result.Failure(Exception("upload failed")) else it
        }

    private suspend fun <T> request(call: suspend () -> T): Result<T> =
        try {
            Result.Success(call())
        } catch (e: Throwable) {
            // Cancellation is rethrown, so the calling coroutine still stops instead of getting a
            // Failure and an error report.
            if (e is CancellationException) throw e
            // Every other Throwable is reported here before it becomes the Failure's cause, Errors
            // included since the catch takes Throwable.
            requestProcessor.handleThrowable(e)
            Result.Failure(e)
        }
}
