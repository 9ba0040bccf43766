package catalog.categories.ui

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.gf.ChoiceApi

/**
 * Payloads are typed as List<Any>, so whoever handles these cases must cast the elements; data
 * classes compare by value.
 */
sealed class CategoriesAction : ContentState {
    data class OnLoaded(val isLoading: Boolean) : CategoriesAction()

    data class OnCategoriesLoaded(val data: List<Any>) : CategoriesAction()
    data class OnSubCategoriesLoaded(val data: List<Any>) : CategoriesAction()
    data class OnGravityFieldProductsLoaded(val items: ChoiceApi, val favoritesIds: List<Any>) : CategoriesAction()
    data class OnFavoriteIdsLoaded(val favoritesIds: List<Any>) : CategoriesAction()
    data class OnLoadCartProducts(val cartProducts: List<Any>) : CategoriesAction()

}
