/*
 * Contract for checkout data. It exposes two streams, the reservation items and the checkout
 * items. It also has suspend calls that fetch stores, delivery price, initial state, basket,
 * reservation stores and shop delivery options. postCheckOut posts the order. Each call returns an
 * app Result.
 */
package checkout

import app.checkout.model.CheckOutReservItem
import app.result.Result
import kotlinx.coroutines.flow.Flow
import ru.telnelio.wine.service.api.responses.check_out.CheckOutBasketResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutDeliveryPrice
import ru.telnelio.wine.service.api.responses.check_out.CheckOutInitResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutPostResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutShopDeliveryResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutStoresReservResponse
import ru.telnelio.wine.service.api.responses.check_out.CheckOutStoresResponse
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutItemApi

interface CheckOutDataSource {
    /**
     * Streams that emit the current list to collectors, unlike the one-shot calls below.
     */
    val checkOutReservFlow: Flow<List<CheckOutReservItem>>
    val itemsFlow: Flow<List<CheckOutItemApi>>
    suspend fun fetchStores(id: Int): Result<CheckOutStoresResponse>
    /**
     * All three parameters are nullable, so a caller may ask for a price without a store, amount
     * or delivery type.
     */
    suspend fun fetchDeliveryPrice(storeId: Int?, amount: Long?, deliveryType: Int?): Result<CheckOutDeliveryPrice>
    suspend fun fetchCheckOutInit(): Result<CheckOutInitResponse>
    suspend fun fetchBasket(): Result<CheckOutBasketResponse>
    suspend fun fetchStoresReserv(): Result<CheckOutStoresReservResponse>
    suspend fun fetchShopDelivery(city: String, address: String): Result<CheckOutShopDeliveryResponse>
    /**
     * The order body is a loose String-to-Any map, and the bonus flag is passed separately from
     * it.
     */
    suspend fun postCheckOut(bonusPurchase: Boolean, body: Map<String, Any>): Result<CheckOutPostResponse>
    /**
     * Like fetchShopDelivery, but keyed by a shop id and store id instead of city and address.
     */
    suspend fun fetchShopDeliveryForStore(shopId: String, storeId: Int): Result<CheckOutShopDeliveryResponse>
}
