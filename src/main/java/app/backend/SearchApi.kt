package app.backend

import retrofit2.http.GET
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.suggests.ResponseSuggests

interface SearchApi {

    @GET("api/v3/search/suggest/")
    suspend fun getSuggests(@Query("q") query: String): ResponseSuggests
}
