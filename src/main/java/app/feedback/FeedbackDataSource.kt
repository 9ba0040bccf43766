/*
 * Loads the subjects a feedback form offers and sends feedback, full or short; each call wraps a
 * non-null response in Result.
 */
package app.feedback

import app.result.Result
import ru.telnelio.wine.service.api.responses.help.FeedbackResponse
import ru.telnelio.wine.service.api.responses.help.FeedbackSubjectsResponse

interface FeedbackDataSource {
    suspend fun loadFeedbackSubjects(): Result<FeedbackSubjectsResponse>
    suspend fun sendFeedback(name: String, email: String, phone: String, subject: String, text: String): Result<FeedbackResponse>
    suspend fun sendShortFeedback(name: String, text: String): Result<FeedbackResponse>
}
