/*
 * Wraps product network calls for cart counts, favorites, stock subscription, purchases, stores
 * and product details into Result values through one private handle helper. Each public call runs
 * inside handle, which turns server error flags and thrown exceptions into Result.Failure. Before
 * returning the response, a call may first run success-only side effects: saving favorite ids to
 * the local database, updating the cart repository and emitting a cart refresh event, or sending
 * analytics events. Product details also go through productDetailsCache, which is read before the
 * request and written after a successful one.
 */
package app.product3

import app.backend.ProductApi2
import app.backend.ProfileApi
import app.cart.buildBadgeText
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.product2.ProductDetailedEntity
import app.catalog4.HorizontalProductItem
import app.result.Result
import cart.CartRefreshEvent
import cart.CartRefreshOutput
import cart.remote.CartRepository
import data.event.EventSource
import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.favorites.FavoritesResponse
import ru.telnelio.wine.service.api.responses.favorites.ProductSmallCountResponse
import ru.telnelio.wine.service.api.responses.product.ProductDetailedStoreResponse
import ru.telnelio.wine.service.api.responses.you_purchaises.YouPurchasesResponse
import ru.telnelio.wine.service.database.AppDatabase
import ru.telnelio.wine.service.database.entity.FavoriteProductEntity
import ru.telnelio.wine.utils.plugin.eventNameLikeClick
import ru.telnelio.wine.utils.plugin.eCommerceAddToWishlistCartFB

/**
 * Сетевые операции по товару: корзина, избранное, подписка на поступление, покупки,
 * магазины, кэш деталей.
 */
class ProductRepositoryImpl(
    private val productService: ProductApi2,
    private val profileService: ProfileApi,
    private val requestProcessor: ErrorHandler,
    private val localRepository: AppPreferences,
    private val context: Context,
    private val productDetailsCache: EventSource,
    private val appDatabase: AppDatabase,
    private val cartRepository: CartRepository,
    private val cartRefreshOutput: CartRefreshOutput,
) : ProductRepository {

    /**
     * Maps the block's response to a Result. A null response counts as success and skips the error
     * handler. Any other response always passes through requestProcessor.handleResponse before
     * isSuccess picks Success or Failure. For example, a failed response with empty errors and
     * innerCode 500 gives a Failure with the message "server error 500".
     */
    private suspend fun <T : BaseResponse?> handle(block: suspend () -> T): Result<T> = try {
        val response = block()
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; otherwise the Throwable branch below
        // would turn a cancelled call into an ordinary Failure.
        throw e
    } catch (e: Throwable) {
        // Any other exception goes to the error handler and is logged before it becomes the
        // Failure value.
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * Maps each id to a FavoriteProductEntity and writes them through the favorite DAO on the IO
     * dispatcher, so the database write runs off the caller's dispatcher.
     */
    private suspend fun saveFavorites(favorites: List<Long>) {
        withContext(Dispatchers.IO) {
            appDatabase.getFavoriteDao().saveCities(favorites.map { FavoriteProductEntity(it) })
        }
    }

    // ─── Cart ───────────────────────────────────────────────────────────────────

    override suspend fun loadSmallCount(productId: Long, type: Int): Result<ProductSmallCountResponse> = handle {
        // handle checks this same response after the side effects below, so a failed response
        // skips both cart steps and becomes a Failure.
        val response = productService.updateProductOffer(productId, type)
        // при успешном ответе: сигнал обновления корзины и синхронизация корзины из ответа
        if (response.isSuccess && response.data != null) {
            cartRefreshOutput.emit(CartRefreshEvent.RefreshCart)
            cartRepository.saveProductCounts(response.data!!)
        }
        response
    }

    // ─── Favorites ──────────────────────────────────────────────────────────────

    override suspend fun loadFavorites(productId: Long): Result<FavoritesResponse> = handle {
        // Local favorites are saved only when the server reports success and returns a non-null
        // favorites list. The response is returned either way so that handle can build the Result.
        val response = productService.addFavorite(productId)
        if (response.isSuccess) response.data.favorites?.let { saveFavorites(it) }
        response
    }

    override suspend fun syncFavorites(productId: Long): Result<FavoritesResponse> = handle {
        // Same local sync as the add path, but after removeFavorite; the list the server returns
        // is what gets saved.
        val response = productService.removeFavorite(productId)
        if (response.isSuccess) response.data.favorites?.let { saveFavorites(it) }
        response
    }

    // ─── Notify / purchases / details ───────────────────────────────────────────

    override suspend fun loadSimpleResult(productId: Long): Result<SimpleResponse> = handle {
        productService.subscribeProduct(productId)
    }

    override suspend fun loadPurchases(type: Int): Result<YouPurchasesResponse> = handle {
        profileService.getPurchases(type)
    }

    /**
     * Returns the cached entry unless force is true. After a network success it maps data with
     * toProductDetailed and publishes the result into the cache, so later calls without force are
     * served from it.
     */
    override suspend fun loadProductDetails(
        productId: Long,
        code: String,
        force: Boolean
    ): Result<ProductDetailedEntity> {
        val cached = productDetailsCache.findEventById(productId)
        if (cached != null && !force) return Result.Success(cached)

        return when (val result = handle { productService.getProduct(productId, code) }) {
            is Result.Success -> {
                val product = result.value.data.toProductDetailed()
                productDetailsCache.publish(product)
                Result.Success(product)
            }
            is Result.Failure -> Result.Failure(result.error)
        }
    }

    // ─── Quick favorite + analytics ─────────────────────────────────────────────

    override suspend fun trackWishlistAdd(item: HorizontalProductItem): Result<BaseResponse> = handle {
        // Same favorite add and local save as loadFavorites; the two analytics events below fire
        // only when the favorites list is non-null.
        val response = productService.addFavorite(item.bitrixId)
        if (response.isSuccess) {
            response.data.favorites?.let { favorites ->
                saveFavorites(favorites)

                // The promo name comes only from the item's badge flags, because productSale is
                // passed as null.
                val promoName = buildBadgeText(
                    isFineRare = item.fineRare,
                    isCustomerChoice = item.hasCustomerChoice,
                    isGrowingDiscount = item.hasGrowingDiscount,
                    isSpecPrice = item.hasSpecPriceShield,
                    productSale = null
                )
                // Empty strings and null fill positional analytics fields that this item does not
                // supply.
                eventNameLikeClick(
                    item.bitrixId.toString(),
                    item.diff.toString(),
                    item.isAvailable.toString(),
                    item.price.toString(),
                    item.name,
                    "",
                    "",
                    "",
                    item.year.toString(),
                    "",
                    promoName,
                    null
                )
                // Sends the wishlist event with the article as the identifier, while the event
                // above uses bitrixId.
                eCommerceAddToWishlistCartFB(
                    item.article.toString(),
                    item.name,
                    "",
                    item.price,
                    "",
                    "",
                )
            }
        }
        response
    }

    override suspend fun loadStores(productId: Long): Result<ProductDetailedStoreResponse> =
        handle { productService.getProductStore(productId) }

    /**
     * Passes the cart flow straight through from cartRepository, without wrapping it in handle or
     * Result.
     */
    override fun getCartFlow() = cartRepository.getCartFlow()

}
