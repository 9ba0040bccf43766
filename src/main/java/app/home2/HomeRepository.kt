package app.home2

import app.mainblock.ContentItem
import kotlinx.coroutines.flow.StateFlow
import result.Outcome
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
    suspend fun fetchEventBanners(): Outcome<EventBannerResponse>
    suspend fun fetchArticles(key: String): Outcome<ArticlesResponse>
    suspend fun fetchMainProduct(id: Int): Outcome<MainProductResponse>
    suspend fun fetchBannerCombo(): Outcome<BannerComboResponse>
    suspend fun fetchMainCategories(key: String): Outcome<MainCategoriesResponse>
    suspend fun fetchSelmeTro(offerId: Int?): Outcome<MainSelmeTroResponse>
    suspend fun fetchProduct(url: String): Outcome<MainProductResponse>
    suspend fun fetchDefaultSampling(): Outcome<MainSamplingResponse>
    suspend fun fetchElbeVan(): Outcome<ElbeVanResponse>
    suspend fun fetchSampling(key: String): Outcome<MainSamplingResponse>
    suspend fun loadGravityStay()
}
