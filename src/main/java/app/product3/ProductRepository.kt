/*
 * Product card data: counts, favourites, purchases, full details, stores and wishlist tracking,
 * each a suspending call that wraps its response in Result. Only getCartFlow differs: it returns a
 * Flow of cart lists instead.
 */
package app.product3

import app.catalog4.HorizontalProductItem
import app.product2.ProductDetailedEntity
import app.result.Result
import cart.remote.CartSmall
import kotlinx.coroutines.flow.Flow
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.favorites.FavoritesResponse
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.api.responses.product.ProductDetailedStoreResponse
import ru.telnelio.wine.service.api.responses.you_purchaises.YouPurchasesResponse

interface ProductRepository {
    suspend fun loadSmallCount(productId: Long, type: Int): Result<ProductSmallCountResponse>
    suspend fun loadFavorites(productId: Long): Result<FavoritesResponse>
    suspend fun syncFavorites(productId: Long): Result<FavoritesResponse>
    suspend fun loadSimpleResult(productId: Long): Result<SimpleResponse>
    suspend fun loadPurchases(type: Int): Result<YouPurchasesResponse>
    /**
     * Both productId and code identify the product; force is handed on unchanged, and its effect
     * is left to the implementation.
     */
    suspend fun loadProductDetails(productId: Long, code: String, force: Boolean): Result<ProductDetailedEntity>
    /**
     * Takes the whole list item rather than an id.
     */
    suspend fun trackWishlistAdd(item: HorizontalProductItem): Result<BaseResponse>
    suspend fun loadStores(productId: Long): Result<ProductDetailedStoreResponse>
    fun getCartFlow(): Flow<List<CartSmall>>
}
