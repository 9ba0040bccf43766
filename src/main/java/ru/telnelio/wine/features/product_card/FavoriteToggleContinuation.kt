/*
 * Runs one favorites request for the product, keyed by its bitrixId, and reports failures.
 * shouldAdd picks the repository call: true calls loadFavorites and false calls syncFavorites.
 * Both results are handled the same way, apart from the flag in the error event.
 */
package ru.telnelio.wine.features.product_card

import kotlinx.coroutines.CoroutineScope
import app.logging.Logger
import app.product2.ProductDetailedEntity
import app.result.Result as RequestResult
import ru.telnelio.wine.service.api.responses.favorites.FavoritesResponse

/**
 * Adds the product to favorites or removes it from them; a failure is logged and reported as an output event.
 */
internal class FavoriteToggleContinuation(
    private val shouldAdd: Boolean,
    private val productCardViewModel: ProductCardViewModel,
    private val productDetailedEntity: ProductDetailedEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldAdd) {
            val result = productCardViewModel.favoritesRepository.loadFavorites(productDetailedEntity.bitrixId)
            when (result) {
                is RequestResult.Success -> {
                    val response = result.value as FavoritesResponse
                }
                is RequestResult.Failure -> {
                    // On failure the error is logged and then sent as FavoriteError. The flag
                    // passed is the opposite of shouldAdd, so the adding path reports false and
                    // the removing path reports true.
                    val error = result.error as Throwable
                    Logger.logError(error, "")
                    productCardViewModel.sendOutputEvent(ProductCardOutputEvent.FavoriteError(false, error))
                }
            }
        } else {
            val result = productCardViewModel.favoritesRepository.syncFavorites(productDetailedEntity.bitrixId)
            when (result) {
                is RequestResult.Success -> {
                    val response = result.value as FavoritesResponse
                }
                is RequestResult.Failure -> {
                    val error = result.error as Throwable
                    Logger.logError(error, "")
                    productCardViewModel.sendOutputEvent(ProductCardOutputEvent.FavoriteError(true, error))
                }
            }
        }
    }
}
