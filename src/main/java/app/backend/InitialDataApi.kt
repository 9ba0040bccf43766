/*
 * Declares the single GET that fetches the initial data response.
 */
package app.backend

import retrofit2.http.GET
import ru.telnelio.wine.service.api.responses.user.ResponseInitialData

interface InitialDataApi {

    @GET("api/v3/initial_data/")
    suspend fun getInitialData(): ResponseInitialData
}
