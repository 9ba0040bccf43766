/*
 * Sealed result type whose cases carry the loading flag, category and subcategory lists, choice
 * products with favorite ids, favorite ids alone and the cart contents.
 */
package catalog.categories.ui

import app.ui.base.ContentState
import cart.remote.CartSmall
import ru.telnelio.wine.service.repository.entities.api.categories.CategoryApi
import ru.telnelio.wine.service.repository.entities.api.gf.ChoiceApi

/**
 * What the category screen's own requests and flows report to CategoryViewModel; data classes
 * compare by value.
 */
sealed class CategoriesAction : ContentState {
    data class OnLoaded(val isLoading: Boolean) : CategoriesAction()

    /**
     * Categories arrive grouped as a list of lists rather than as one flat list.
     */
    data class OnCategoriesLoaded(val data: List<List<CategoryApi>>) : CategoriesAction()
    data class OnSubCategoriesLoaded(val data: List<CategoryApi>) : CategoriesAction()
    data class OnGravityFieldProductsLoaded(val items: ChoiceApi, val favoritesIds: List<Long>) : CategoriesAction()
    data class OnFavoriteIdsLoaded(val favoritesIds: List<Long>) : CategoriesAction()
    data class OnLoadCartProducts(val cartProducts: List<CartSmall>) : CategoriesAction()

}
