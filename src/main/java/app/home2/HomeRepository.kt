/*
 * Declares the home page data: a StateFlow of content blocks from getHomeState, and suspend
 * fetches that each return a Result with a non-null response type. Several fetches take a key, an
 * id or a URL that picks what to load; loadGravityStay and clearCache return nothing.
 */
package app.home2

import app.mainblock.ContentItem
import kotlinx.coroutines.flow.StateFlow
import app.result.Result
import ru.telnelio.wine.service.api.responses.main.ArticlesResponse
import ru.telnelio.wine.service.api.responses.main.BannerComboResponse
import ru.telnelio.wine.service.api.responses.main.ElbeVanResponse
import ru.telnelio.wine.service.api.responses.main.EventBannerResponse
import ru.telnelio.wine.service.api.responses.main.MainCategoriesResponse
import ru.telnelio.wine.service.api.responses.main.MainProductResponse
import ru.telnelio.wine.service.api.responses.main.MainSamplingResponse
import ru.telnelio.wine.service.api.responses.main.MainSelmeTroResponse

interface HomeRepository {
    fun getHomeState(): StateFlow<List<ContentItem>>
    suspend fun fetchEventBanners(): Result<EventBannerResponse>
    suspend fun fetchArticles(key: String): Result<ArticlesResponse>
    /**
     * Returns the same response type as fetchProduct, but selects the product by an Int id instead
     * of a URL.
     */
    suspend fun fetchMainProduct(id: Int): Result<MainProductResponse>
    suspend fun fetchBannerCombo(): Result<BannerComboResponse>
    suspend fun fetchMainCategories(key: String): Result<MainCategoriesResponse>
    /**
     * offerId may be null, the only nullable argument among the fetches.
     */
    suspend fun fetchSelmeTro(offerId: Int?): Result<MainSelmeTroResponse>
    suspend fun fetchProduct(url: String): Result<MainProductResponse>
    suspend fun fetchDefaultSampling(): Result<MainSamplingResponse>
    suspend fun fetchElbeVan(): Result<ElbeVanResponse>
    suspend fun fetchSampling(key: String): Result<MainSamplingResponse>
    suspend fun loadGravityStay()
    suspend fun clearCache()
}
