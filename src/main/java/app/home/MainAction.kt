/*
 * Defines a closed set of state values for the home screen, each either a bare marker or a carrier
 * of loaded payloads. Because MainAction is sealed and implements ContentState, a when expression
 * over it can cover every case without an else branch.
 */
package app.home

import app.mainblock.ContentItem
import cart.remote.CartSmall
import app.ui.base.ContentState
import app.user.InitialDataEntity
import app.user.UserProfileEntity
import ru.telnelio.wine.service.api.responses.main.ArticlesResponse
import ru.telnelio.wine.service.api.responses.main.EventBannerResponse
import ru.telnelio.wine.service.api.responses.main.MainCategoriesResponse
import ru.telnelio.wine.service.api.responses.main.MainSelmeTroResponse
import ru.telnelio.wine.service.api.responses.main.MainProductResponse
import ru.telnelio.wine.service.api.responses.main.MainSamplingResponse
import ru.telnelio.wine.service.repository.entities.api.gf.ChoiceApi
import ru.telnelio.wine.service.repository.entities.api.main.MainProductDataApi
import ru.telnelio.wine.service.repository.entities.api.main.ElbeVanApi
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockBannerComboApi
import ru.telnelio.wine.service.repository.entities.api.main.OrderApi

/**
 * Data objects are singletons that carry no data, while data classes compare by their constructor
 * values, so two actions with equal payloads are equal.
 */
sealed class MainAction : ContentState {
    data object OnLoading : MainAction()
    data object OnLoaded : MainAction()
    /**
     * The payload is nullable, so a receiver must handle a null Data as well as a present one.
     */
    data class OnEventsLoaded(val data: EventBannerResponse.Data?) : MainAction()
    data class OnArticlesLoaded(val data: ArticlesResponse) : MainAction()
    data class OnCartProductsLoaded(val products: List<CartSmall>) : MainAction()
    /**
     * Blocks, the gravity flag and the optional initial data travel together in one action, never
     * separately.
     */
    data class OnBlocksLoaded(val blocks: List<ContentItem>, val isGravityEnabled: Boolean, val initialDataEntity: InitialDataEntity?) : MainAction()
    data class OnMainProductsLoaded(val product: MainProductDataApi, val categoryUrl: String) : MainAction()
    data class OnOrderRefreshed(val orderId: Int) : MainAction()
    /**
     * The offer may be null, while segmentId is always present.
     */
    data class OnSelmeTroLoaded(val offer: MainSelmeTroResponse.MainSelmeTroApi?, val segmentId: Int) : MainAction()
    data class OnSetsLoaded(val mainProductsResponse: MainProductResponse) : MainAction()
    data class OnSamplingBannersLoaded(val data: MainSamplingResponse) : MainAction()
    data class OnSamplingLoaded(val data: MainSamplingResponse) : MainAction()
    data class OnElbeVanLoaded(val line: ElbeVanApi) : MainAction()
    /**
     * OnElbeVanLoaded carries an ElbeVanApi line, while this case carries nothing.
     */
    data object OnElbeVanDisabled : MainAction()
    data class OnFavoritesIdsLoaded(val ids: List<Long>) : MainAction()
    data object OnGravityProductEnabled : MainAction()
    /**
     * Both gravity field cases carry the same ChoiceApi and selector pair, so only the class tells
     * them apart.
     */
    data class OnGravityFieldProductsLoaded(val gravityFieldResponse: ChoiceApi, val selector: String) : MainAction()
    data class OnGravityFieldVerticalProductsLoaded(val gravityFieldResponse: ChoiceApi, val selector: String) : MainAction()
    data object OnGravityProductDisabled : MainAction()
    /**
     * Has no payload, and the banner list is carried only by OnComboBannersLoaded.
     */
    data object LoadComboBanners: MainAction()
    data class OnComboBannersLoaded(val banners: List<MainBlockBannerComboApi>) : MainAction()
    data class OnOrdersLoaded(val orders: List<OrderApi>) : MainAction()
    data class OnProfileLoaded(val profile: UserProfileEntity) : MainAction()
    data class OnMainCategoriesLoaded(val data: MainCategoriesResponse) : MainAction()
}
