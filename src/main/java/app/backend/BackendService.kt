/*
 * Retrofit call for one promo's details; the id fills the path's {Id} segment.
 */
package app.backend

import retrofit2.http.GET
import retrofit2.http.Path
import ru.telnelio.wine.service.api.responses.promo.PromoDetailResponse

interface BackendService {

    @GET("api/v3/promo/{Id}/")
    suspend fun getPromoDetail(@Path("Id") id: Int): PromoDetailResponse
}
