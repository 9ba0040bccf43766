/*
 * Wraps the feedback API calls for loading subjects, sending full feedback and sending a short
 * message into Result values. Each method follows the same path: it calls the API and passes any
 * non-null response to the shared error handler. It then returns Success if the response reports
 * success, or Failure built from its first error or its inner code. Exceptions other than
 * cancellation go to the handler and the logger and come back as Failure.
 */
package app.feedback

import app.backend.FeedbackApi
import app.result.Result
import app.local.ErrorHandler
import app.logging.Logger
import ru.telnelio.wine.service.api.responses.help.FeedbackResponse
import ru.telnelio.wine.service.api.responses.help.FeedbackSubjectsResponse
import java.util.concurrent.CancellationException

class FeedbackRepositoryImpl(
    private val requestProcessor: ErrorHandler,
    private val feedbackApiService: FeedbackApi,
) : FeedbackDataSource {

    override suspend fun loadFeedbackSubjects(): Result<FeedbackSubjectsResponse> {
        return try {
            val response = feedbackApiService.getFeedbackSubjects()
            if (response != null) {
                // The handler runs before the success check, so it sees every non-null response,
                // failed ones included.
                requestProcessor.handleResponse(response)
                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    // With an empty errors list and an innerCode of 500, the failure message
                    // becomes "server error 500".
                    val errorMessage = response.errors.firstOrNull() ?: "server error ${response.innerCode}"
                    Result.Failure(Exception(errorMessage))
                }
            } else {
                Result.Success(response)
            }
        } catch (cause: Throwable) {
            // Cancellation is rethrown so the calling coroutine still cancels instead of receiving
            // a Failure.
            if (cause is CancellationException) throw cause
            // Any other throwable, such as a network error, reaches the handler and the log before
            // being returned, so callers never see it thrown.
            requestProcessor.handleThrowable(cause)
            Logger.logError(cause, "")
            Result.Failure(cause)
        }
    }

    /**
     * The five form fields go to the API by name, with text sent as the message.
     */
    override suspend fun sendFeedback(name: String, email: String, phone: String, subject: String, text: String): Result<FeedbackResponse> {
        return try {
            val response = feedbackApiService.sendFeedback(message = text, name = name, phone = phone, email = email, subject = subject)
            if (response != null) {
                requestProcessor.handleResponse(response)
                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    val errorMessage = response.errors.firstOrNull() ?: "server error ${response.innerCode}"
                    Result.Failure(Exception(errorMessage))
                }
            } else {
                Result.Success(response)
            }
        } catch (cause: Throwable) {
            if (cause is CancellationException) throw cause
            requestProcessor.handleThrowable(cause)
            Logger.logError(cause, "")
            Result.Failure(cause)
        }
    }

    override suspend fun sendShortFeedback(name: String, text: String): Result<FeedbackResponse> {
        return try {
            // The name argument is sent as the subject, and no email or phone is passed.
            val response = feedbackApiService.sendFeedbackMessage(message = text, subject = name)
            if (response != null) {
                requestProcessor.handleResponse(response)
                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    val errorMessage = response.errors.firstOrNull() ?: "server error ${response.innerCode}"
                    Result.Failure(Exception(errorMessage))
                }
            } else {
                Result.Success(response)
            }
        } catch (cause: Throwable) {
            if (cause is CancellationException) throw cause
            requestProcessor.handleThrowable(cause)
            Logger.logError(cause, "")
            Result.Failure(cause)
        }
    }
}
