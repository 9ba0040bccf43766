/*
 * Declares the feedback endpoints: a form POST to api/v3/feedback/ sends a message, and a GET on
 * the same path returns the subjects.
 */
package app.backend

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import ru.telnelio.wine.service.api.responses.help.FeedbackResponse
import ru.telnelio.wine.service.api.responses.help.FeedbackSubjectsResponse

interface FeedbackApi {

    @FormUrlEncoded
    @POST("api/v3/feedback/")
    suspend fun sendFeedback(
        @Field("message") message: String,
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("email") email: String,
        @Field("subject") subject: String
    ): FeedbackResponse

    /**
     * This sends only message and subject, without the contact fields that sendFeedback includes.
     */
    @FormUrlEncoded
    @POST("api/v3/feedback/")
    suspend fun sendFeedbackMessage(
        @Field("message") message: String,
        @Field("subject") subject: String
    ): FeedbackResponse

    @GET("api/v3/feedback/")
    suspend fun getFeedbackSubjects(): FeedbackSubjectsResponse
}
