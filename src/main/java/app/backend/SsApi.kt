/*
 * Declares JSON POST endpoints whose bodies are built from maps by the configured converter.
 */
package app.backend

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.telnelio.wine.service.api.responses.GFResponse
import ru.telnelio.wine.service.api.responses.SimpleResponse

interface SsApi {

    /**
     * The leading slash resolves against the host root, ignoring any path in the base URL; all
     * four calls here do this.
     */
    @Headers("Content-Type: application/json")
    @POST("/ssapi/page")
    suspend fun postPage(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): SimpleResponse

    /**
     * With no return type, this call and postEngagement discard the response body.
     */
    @Headers("Content-Type: application/json")
    @POST("/ssapi/event")
    suspend fun postEvent(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    )

    @Headers("Content-Type: application/json")
    @POST("/ssapi/engagement")
    suspend fun postEngagement(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    )

    /**
     * This is the only call here whose response is read into a specific type.
     */
    @Headers("Content-Type: application/json")
    @POST("/ssapi/choose")
    suspend fun postChoose(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): GFResponse
}
