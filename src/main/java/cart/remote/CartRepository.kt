/*
 * Contract for cart operations. Most calls suspend and return an app Result that callers match as
 * success or failure. getCartFlow exposes the cart's lines as a stream of CartSmall lists. The
 * share, similar-products and gift calls are keyed by a session id or paging values.
 */
package cart.remote

import app.result.Result
import kotlinx.coroutines.flow.Flow
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.cart.CartGiftResponse
import ru.telnelio.wine.service.api.responses.cart.CartResponse
import ru.telnelio.wine.service.api.responses.cart.CartShareProductsResponse
import ru.telnelio.wine.service.api.responses.cart.CartShareResponse
import ru.telnelio.wine.service.api.responses.cart.CartSimilarPostResponse
import ru.telnelio.wine.service.api.responses.cart.CartSimilarResponse
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.repository.entities.api.cart.ProductsSmallCountApi

interface CartRepository {
    suspend fun updateCartItem(itemId: Long, quantity: Int): Result<ProductSmallCountResponse>
    suspend fun shareCart(): Result<CartShareResponse>
    /**
     * A plain Flow, not a suspend call: it keeps emitting the current list of CartSmall lines to
     * collectors.
     */
    fun getCartFlow(): Flow<List<CartSmall>>
    suspend fun getSimilarProducts(sessionId: String, page: Int, size: Int): Result<CartSimilarResponse>
    suspend fun postSimilarProducts(productId: Long, amount: Int, giftId: Long): Result<CartSimilarPostResponse>
    suspend fun addCartShare(sessionId: String): Result<SimpleResponse>
    suspend fun getSimilarCart(sessionId: String, page: Int): Result<CartSimilarResponse>
    /**
     * Takes a non-null coupon string, while loadCart below also accepts null.
     */
    suspend fun getCart(coupoun: String): Result<CartResponse>
    suspend fun addCartItem(coupon: String): Result<CartResponse>
    suspend fun removeCartItem(): Result<SimpleResponse>
    suspend fun loadCart(coupon: String?): Result<CartResponse>
    suspend fun getCartGifts(): Result<CartGiftResponse>
    suspend fun shareProducts(sessionId: String): Result<CartShareProductsResponse>
    suspend fun getProductCount(): Result<ProductSmallCountResponse>
    /**
     * saveProductCounts and clearCart suspend but return no Result.
     */
    suspend fun saveProductCounts(productCounts: ProductsSmallCountApi)
    suspend fun clearCart()
}
