/*
 * Fetches one promotion's details by its Int id, as a Result with a nullable body.
 */
package app.promo

import app.result.Result
import ru.telnelio.wine.service.api.responses.promo.PromoDetailResponse

interface PromoRepository {
    suspend fun fetchPromoDetail(id: Int): Result<PromoDetailResponse?>
}
