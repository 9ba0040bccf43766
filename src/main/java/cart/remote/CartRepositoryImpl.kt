/*
 * Wraps the backend cart calls in Result values and mirrors the cart contents and a badge count
 * into local storage. Each suspend method calls one backendService endpoint and passes the
 * response to requestProcessor.handleResponse. It then returns Result.Success, or Result.Failure
 * carrying the first server error or a fallback text with the inner code. Thrown errors go to
 * handleThrowable and the logger, except CancellationException, which is rethrown. updateCartItem,
 * loadCart, getProductCount and removeCartItem also write through saveProductCounts, saveCart or
 * clearCart, which set the badge in localRepository and then change cartDao rows on
 * Dispatchers.IO, and getCartFlow exposes those rows as domain models through MappedCartFlow.
 */
package cart.remote

import app.backend.CartApi2
import app.profile.dao.CityRepository
import app.result.Result
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.cart.CartGiftResponse
import ru.telnelio.wine.service.api.responses.cart.CartResponse
import ru.telnelio.wine.service.api.responses.cart.CartShareProductsResponse
import ru.telnelio.wine.service.api.responses.cart.CartShareResponse
import ru.telnelio.wine.service.api.responses.cart.CartSimilarPostResponse
import ru.telnelio.wine.service.api.responses.cart.CartSimilarResponse
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.database.entity.CartSmallRoomEntity
import ru.telnelio.wine.service.repository.entities.api.cart.CartApi
import ru.telnelio.wine.service.repository.entities.api.cart.ProductsSmallCountApi

/**
 * Four collaborators: backendService for network calls, localRepository for the badge count,
 * requestProcessor for central response and error handling, and cartDao, whose cities flow and
 * insertCities and clearCities calls hold the stored cart rows.
 */
class CartRepositoryImpl(
    private  val backendService : CartApi2,
    private  val localRepository : AppPreferences,
    private  val requestProcessor : ErrorHandler,
    private  val cartDao : CityRepository,
): CartRepository {

    /**
     * Built once per repository. The flow is cold, so each collector starts its own collection of
     * cartDao.cities.
     */
    private val cartFlow = MappedCartFlow(cartDao.cities)

    override suspend fun updateCartItem(
        itemId: Long,
        quantity: Int
    ): Result<ProductSmallCountResponse> {
        return try {
            // Counts are saved only on success and before handleResponse is called. The save sits
            // inside the try, so a local write that throws lands in the catch and turns a server
            // success into Result.Failure. A failed answer leaves local data as it was, unlike
            // getProductCount, which clears it.
            val response = backendService.updateBasketItemQuantity(itemId, quantity)

            if (response.isSuccess()){
                response.data?.let { saveProductCounts(it) }
            }

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                // Example: errors ["out of stock"] gives Exception("out of stock"), while an empty
                // errors list with inner code 500 gives Exception("server error 500").
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t: Throwable) {
            // Cancellation must propagate so the calling coroutine stops; the catch of Throwable
            // would otherwise turn it into an ordinary Result.Failure.
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    override suspend fun shareCart(): Result<CartShareResponse> {
        return try {
            // Only the share result is returned; no local state is touched.
            val response = backendService.shareCart()

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Every call returns the same cartFlow field, so all callers share one mapping wrapper.
     */
    override fun getCartFlow(): Flow<List<CartSmall>> = cartFlow

    override suspend fun getSimilarProducts(sessionId: String,page: Int, size: Int): Result<CartSimilarResponse> {
        return try {
            // Arguments are passed by name: sessionId goes to staticUnifier, page to quantity and
            // size to pointId.
            val response = backendService.getSimilarProducts(staticUnifier = sessionId, quantity = page, pointId = size)

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    override suspend fun postSimilarProducts(productId: Long, amount: Int, giftId: Long): Result<CartSimilarPostResponse> {
        return try {
            // productId, amount and giftId go to updateCartItem as itemId, quantity and
            // itemForDelete. Unlike updateCartItem above, nothing is saved locally on success.
            val response = backendService.updateCartItem(itemId = productId, quantity = amount, itemForDelete = giftId)

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    override suspend fun addCartShare(sessionId: String): Result<SimpleResponse> {
        return try {
            // sessionId is sent as the key of getSharedCart, and only the outcome is returned.
            val response = backendService.getSharedCart(key = sessionId)

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }
    override suspend fun getSimilarCart(sessionId: String,page: Int): Result<CartSimilarResponse> {
        return try {
            // Same flow as getSimilarProducts, but the endpoint takes no pointId, so only
            // sessionId and page are sent.
            val response = backendService.getSimilarProductsNoPoint(staticUnifier = sessionId, quantity = page)

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    override suspend fun getCart(coupoun : String): Result<CartResponse> {
        return  try {
            // The coupon goes to removeCoupon. The returned cart is not written to local storage,
            // unlike in loadCart.
            val response = backendService.removeCoupon(coupoun)

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t:Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }

    }

    override suspend fun addCartItem(coupon : String): Result<CartResponse> {
        return  try {
            // The coupon goes to applyCoupon, and local rows and the badge stay as they were even
            // on success. By contrast, loadCart with a coupon saves the returned cart.
            val response = backendService.applyCoupon(coupon)

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t:Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * clearCart runs only when the server reports success, so the local cart and badge are kept
     * when the server reports a failure. If the request throws,
     * clearCart is not reached and local data stays.
     */
    override suspend fun removeCartItem()  = try {
            val response = backendService.clearCart()
            // The return type is inferred from the try expression. clearCart runs before
            // handleResponse, and if clearCart itself throws, the catch turns the server success
            // into a Failure.
            if (response.isSuccess()) clearCart()
            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t:Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }

    override suspend fun loadCart(coupon : String?): Result<CartResponse> {
        var result: Result<CartResponse>

        try {
            // An empty string is treated like null: "" calls getCart, while "SALE10" calls
            // applyCoupon("SALE10").
            val response = if (!coupon.isNullOrEmpty()) backendService.applyCoupon(coupon) else backendService.getCart()

            requestProcessor.handleResponse(response)
            result = if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t:Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            result = Result.Failure(t)
        }

        // saveCart runs outside the try, so a local write failure propagates to the caller instead
        // of becoming Result.Failure. A Failure result or null data leaves local rows and the
        // badge unchanged.
        if (result is Result.Success) {
            result.value.data?.let {
                saveCart(it)
            }
        }

        return result
    }

    override suspend fun getCartGifts(): Result<CartGiftResponse> {

        return  try {
            // Fetches sale gifts with no local side effect.
            val response = backendService.getSaleGifts()

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t:Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }

    }

    override suspend fun shareProducts(sessionId: String): Result<CartShareProductsResponse> {
        return try {
            // Loads the products of a shared cart by sessionId; nothing is stored.
            val response = backendService.getSharedCartProducts(sessionId)

            requestProcessor.handleResponse(response)
            if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    override suspend fun getProductCount() : Result<ProductSmallCountResponse> {
        var result: Result<ProductSmallCountResponse>
        try {
            val response = backendService.getCartSmall()

            requestProcessor.handleResponse(response)
            result = if (!response.isSuccess()) {
                Result.Failure(
                    Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
            } else {
                Result.Success(response)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            return Result.Failure(t)
        }

        // This step is also outside the try, so local write errors propagate. A thrown failure
        // (no network) is returned from the catch above and leaves the local cart and badge as they
        // were; only an unsuccessful server answer wipes them. A success with null data changes
        // nothing locally.
        when (result) {
            is Result.Success -> {
                result.value.data?.let {
                    saveProductCounts(it)
                }
            }
            is Result.Failure -> {
                clearCart()
                // On this path the error is the Exception built from the server answer, so its
                // message is logged here; thrown errors were already logged in the catch.
                Logger.logDebugThrowable(result.error)
            }
        }

        return result
    }

    override suspend fun saveProductCounts(productCounts: ProductsSmallCountApi) {
        // The badge is set first from count, which comes from the response rather than from
        // items.size, so the two can differ. No clearCities call precedes the insert.
        localRepository.setCartBadgeCount(productCounts.count)
        withContext(Dispatchers.IO) {
            cartDao.insertCities(productCounts.items.map { it.fromSmallCartApi() })
        }
    }

    override suspend fun clearCart() {
        // The badge goes to 0 before the rows are cleared. The same two writes serve both the
        // success path of removeCartItem and the failure path of getProductCount.
        localRepository.setCartBadgeCount(0)
        withContext(Dispatchers.IO) {
            cartDao.clearCities()
        }
    }

    private suspend fun saveCart(cart: CartApi) {
        // The badge uses cartQuantityAvailable while the rows come from every item via
        // fromCartItemApi, so the badge and the row count can differ. Only loadCart calls this,
        // and only on success with non-null data.
        localRepository.setCartBadgeCount(cart.cartQuantityAvailable)
        withContext(Dispatchers.IO) {
            cartDao.insertCities(cart.items.map { it.fromCartItemApi() })
        }
    }

    // Maps the stored cart entities to domain models for every emission
    class MappedCartFlow(
        private val backendFlow: Flow<List<CartSmallRoomEntity>>
    ) : Flow<List<CartSmall>> {
        /**
         * Each collect subscribes to backendFlow and forwards every list after mapping each entity
         * with fromRoomEntity. The wrapper keeps no state, so emissions keep the order and count
         * of the source, and an empty list maps to an empty list. Each emit suspends until the
         * downstream collector has handled the mapped list.
         */
        override suspend fun collect(collector: FlowCollector<List<CartSmall>>) {
            backendFlow.collect(
                object : FlowCollector<List<CartSmallRoomEntity>> {
                    override suspend fun emit(value: List<CartSmallRoomEntity>) =
                        collector.emit(value.map { it.fromRoomEntity() })
                }
            )
        }
    }
}
