/*
 * Wraps each checkout backend call in a Result, sending every response through the error handler's
 * handleResponse and every thrown error through handleThrowable and debug logging. The init and
 * basket calls write their item lists into an in-memory state flow exposed as itemsFlow. The store
 * and reservation calls write into caches, and the reservation cache's own flow backs
 * checkOutReservFlow. Cache and state writes happen before the success check, so a failed response
 * that still carries data updates them too.
 */
package checkout

import app.backend.CheckoutApi
import app.checkout.ReservationStore
import app.checkout.model.CheckOutReservItem
import app.local.ErrorHandler
import app.logging.Logger
import app.model.StoreModel
import app.result.Result
import app.stores.StoresCache
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.telnelio.wine.service.api.responses.check_out.CheckOutBasketResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutDeliveryPrice
import ru.telnelio.wine.service.api.responses.check_out.CheckOutInitResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutPostResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutShopDeliveryResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutStoresReservResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutStoresResponse
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutItemApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutReservApi

class CheckOutRepository(
    private val backendService: CheckoutApi,
    private val requestProcessor: ErrorHandler,
    private val checkOutReservCache: ReservationStore,
    private val storesCache: StoresCache,
) : CheckOutDataSource {

    /**
     * Holds the latest checkout items, starting empty. Only fetchCheckOutInit and fetchBasket
     * write it, and each write replaces the whole list.
     */
    private val itemsState = MutableStateFlow<List<CheckOutItemApi>>(emptyList())

    /**
     * Comes straight from the reservation store, so collectors see whatever saveReservations
     * stores, including the data written by fetchStoresReserv.
     */
    override val checkOutReservFlow: Flow<List<CheckOutReservItem>> = checkOutReservCache.getItems()
    override val itemsFlow: Flow<List<CheckOutItemApi>> = itemsState

    /**
     * The shops are mapped to StoreModel and saved to the stores cache before the success flag is
     * read, so the cache can change even when the call ends in Failure.
     */
    override suspend fun fetchStores(id: Int): Result<CheckOutStoresResponse> {
        return try {
            val res = backendService.getWineStores(id)
            res.data?.shops?.let { storesCache.saveStores(it.map { shop -> StoreModel(shop) }) }
            if (res != null) {
                requestProcessor.handleResponse(res)
                if (!res.isSuccess) {
                    // The failure message is the server's first error string, or a fallback built
                    // from innerCode when the error list is empty. For example, no errors and
                    // innerCode 500 give "server error 500".
                    return Result.Failure(Exception(res.errors.firstOrNull() ?: "server error ${res.innerCode}"))
                }
            }
            Result.Success(res)
        } catch (e: Throwable) {
            // Rethrown before any handling, because catching Throwable would otherwise turn
            // coroutine cancellation into a Failure result and keep the cancelled caller running.
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * The three nullable arguments are passed to getBasketLimits unchanged, and nothing from the
     * response is cached.
     */
    override suspend fun fetchDeliveryPrice(
        storeId: Int?,
        amount: Long?,
        deliveryType: Int?
    ): Result<CheckOutDeliveryPrice> {
        return try {
            val response = backendService.getBasketLimits(storeId, amount, deliveryType)
            if (response != null) {
                requestProcessor.handleResponse(response)
                if (!response.isSuccess) {
                    return Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
            Result.Success(response)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }
    }

    override suspend fun fetchCheckOutInit(): Result<CheckOutInitResponse> {
        return try {
            val response = backendService.initCheckout()
            // When data is present but its items are null, the stored list is cleared to empty.
            // When data itself is null, the previous items stay in place.
            response.data?.let { itemsState.value = it.items ?: emptyList() }
            requestProcessor.handleResponse(response)
            if (!response.isSuccess) {
                return Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
            Result.Success(response)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * Writes the same itemsState as fetchCheckOutInit, so whichever of the two calls finishes last
     * decides what itemsFlow emits.
     */
    override suspend fun fetchBasket(): Result<CheckOutBasketResponse> {
        return try {
            val response = backendService.getCheckoutBasket()
            response.data?.let { itemsState.value = it.items ?: emptyList() }
            requestProcessor.handleResponse(response)
            if (!response.isSuccess) {
                return Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
            Result.Success(response)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }
    }

    override suspend fun fetchStoresReserv(): Result<CheckOutStoresReservResponse> {
        return try {
            val res = backendService.getStoreReservations()
            // The reservations are saved before the success check, so checkOutReservFlow can emit
            // new data even when this call returns Failure.
            res.data?.let { checkOutReservCache.saveReservations(it) }
            if (res != null) {
                requestProcessor.handleResponse(res)
                if (!res.isSuccess) {
                    return Result.Failure(Exception(res.errors.firstOrNull() ?: "server error ${res.innerCode}"))
                }
            }
            Result.Success(res)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * Looks up delivery options by city and address text. The result is only returned and is
     * neither cached nor written to any flow.
     */
    override suspend fun fetchShopDelivery(
        city: String,
        address: String
    ): Result<CheckOutShopDeliveryResponse> {
        return try {
            val response = backendService.getShopDeliveryByAddress(city, address)
            if (response != null) {
                requestProcessor.handleResponse(response)
                if (!response.isSuccess) {
                    return Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
            Result.Success(response)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }
    }

    override suspend fun postCheckOut(
        bonusPurchase: Boolean,
        body: Map<String, Any>
    ): Result<CheckOutPostResponse> {
        return try {
            // The boolean is sent as the integer 1 for true and 0 for false in the
            // pushNotification parameter. The body map is forwarded untouched as the options.
            val response = backendService.postCheckout(
                pushNotification = if (bonusPurchase) 1 else 0,
                options = body
            )
            if (response != null) {
                requestProcessor.handleResponse(response)
                if (!response.isSuccess) {
                    return Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
            Result.Success(response)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * The shopId string is sent as the delivery parameter and storeId as the store parameter. As
     * with the address lookup, the response is returned without caching.
     */
    override suspend fun fetchShopDeliveryForStore(
        shopId: String,
        storeId: Int
    ): Result<CheckOutShopDeliveryResponse> {
        return try {
            val response = backendService.getShopDeliveryByStore(
                delivery = shopId,
                store = storeId
            )
            if (response != null) {
                requestProcessor.handleResponse(response)
                if (!response.isSuccess) {
                    return Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
            Result.Success(response)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Result.Failure(e)
        }
    }
}
