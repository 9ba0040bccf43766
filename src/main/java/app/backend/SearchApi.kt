/*
 * Retrofit call for search suggestions; the typed text goes out as the query parameter.
 */
package app.backend

import retrofit2.http.GET
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.suggests.ResponseSuggests

interface SearchApi {

    @GET("api/v3/search/suggests/")
    suspend fun getSuggests(@Query("query") query: String): ResponseSuggests
}
