/*
 * Loads store data from the backend, records the chosen store for each map mode, and builds live
 * store lists for the map screen. The fetch methods run each backend call through
 * processStoreResponse, which turns the response or the error into a Result. observeShops joins
 * cached stores with a location stream, and in checkout mode with reservation and checkout data.
 * From that it builds StoreDetails whose priority holds the distance to the user, sorted when
 * location permission is granted. mapState keeps one optional string per mode, written by
 * putMapValue and read by observeMode.
 */
package app.shop2

import app.backend.ShopApi
import app.checkout.ReservationStore
import app.city.CityCache
import app.local.AppPreferences
import app.local.ErrorHandler
import app.location.LocationFix
import app.location.LocationRepository
import app.location.emptyLocation
import app.logging.Logger
import app.mapscreen.MapMode
import app.model.StoreDetails
import app.model.StoreModel
import app.stores.StoresCache
import util.DistanceUtils
import checkout.CheckOutDataSource
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ru.telnelio.wine.service.api.responses.store.StoreResponse
import android.location.Location
import java.util.concurrent.CancellationException

class ShopRepository(
    private val localRepository: AppPreferences,
    private val shopService: ShopApi,
    private val requestProcessor: ErrorHandler,
    private val locationRepository: LocationRepository,
    private val checkOutRepository: CheckOutDataSource,
    private val checkOutReservCache: ReservationStore,
    private val storesCache: StoresCache,
    private val cityCache: CityCache
) : StoresRepository {

    /**
     * Starts empty, so observeMode emits null for any mode that putMapValue has not yet set.
     */
    private val mapState = MutableStateFlow<Map<MapMode, String?>>(emptyMap())

    override fun observeMode(mapMode: MapMode): Flow<String?> {
        val flow = mapState.map { it[mapMode] }
        return flow
    }

    /**
     * PRODUCT_RESERVE also stores the reserve store id. BOOK writes only the express-booking name
     * and id. Every other mode leaves preferences untouched.
     */
    override suspend fun saveSelection(item: StoreModel, mapMode: MapMode) {
        when (mapMode) {
            MapMode.PRODUCT_RESERVE -> {
                localRepository.setReserveStoreId(item.pointId)
                localRepository.expressBookingStoreName = item.name
                localRepository.expressBookingStoreId = item.pointId
            }
            MapMode.BOOK -> {
                localRepository.expressBookingStoreName = item.name
                localRepository.expressBookingStoreId = item.pointId
            }
            else -> Unit
        }
    }

    override suspend fun fetchStore(id: Int): Result<StoreResponse?> =
        processStoreResponse { shopService.getStoreById(id) }

    override suspend fun fetchStoreList(): Result<StoreResponse?> =
        processStoreResponse { shopService.getStoreList() }

    override suspend fun fetchShops(integer: Int?, mapMode: MapMode): Result<StoreResponse?> =
        processStoreResponse {
            // Null and 0 both mean that no city is chosen, so fetchShops(0, mode) calls
            // getAllStores, and fetchShops(12, mode) calls getStoresByCity(12).
            if (integer != null && integer != 0) {
                shopService.getStoresByCity(integer)
            } else {
                shopService.getAllStores()
            }
        }

    override suspend fun putMapValue(mapMode: MapMode, value: String) {
        // Builds a new map with the entry added or replaced, so putting BOOK to "a" and then to
        // "b" leaves a single BOOK entry of "b". Assigning a new map with different contents makes
        // the StateFlow emit to observers.
        mapState.value = mapState.value + (mapMode to value)
    }

    override suspend fun cacheShop(shop: StoreModel) {
        storesCache.saveStores(listOf(shop))
    }

    /**
     * The when covers each MapMode listed here. Only CHECK_OUT adds reservation and checkout data
     * to the list.
     */
    override fun observeShops(mapMode: MapMode, cityId: Long?): Flow<List<StoreDetails>> =
        when (mapMode) {
            MapMode.SINGLE_SHOP,
            MapMode.PRODUCT_RESERVE,
            MapMode.DEFAULT,
            MapMode.BOOK,
            MapMode.INDIVIDUAL_EVENT -> createShopsFlow()
            MapMode.CHECK_OUT -> createCheckOutFlow()
        }

    /**
     * Drops stores that lack either coordinate, because the distance calculation needs both.
     */
    private fun keepWithCoordinates(source: Iterable<StoreModel>): List<StoreModel> =
        source.filter { it.latitude != null && it.longitude != null }

    // Maps device locations to fixes, falling back to the stored or city location when none is known.
    private inner class LocationFlow(
        private val upstream: Flow<Location?>
    ) : Flow<LocationFix> {

        override suspend fun collect(collector: FlowCollector<LocationFix>) {
            // Emits exactly one fix per upstream value. A null device location is replaced by the
            // result of findCurrentLocation at that moment.
            upstream.collect { location ->
                collector.emit(
                    location?.let {
                        LocationFix(
                            latitude = it.latitude,
                            longitude = it.longitude,
                            accuracy = it.accuracy,
                            provider = it.provider,
                            time = it.time
                        )
                    } ?: findCurrentLocation()
                )
            }
        }
    }

    private fun createShopsFlow(): Flow<List<StoreDetails>> {
        return combine(
            storesCache.observeStores(),
            createLocationFlow(locationRepository)
        ) { shops, location ->
            val mapped = keepWithCoordinates(shops).map { toShopItem(it, location) }
            // Permission is checked again on every combined emission. Priority holds the distance,
            // so with permission the nearest store comes first. Without permission, the cache
            // order is kept.
            if (locationRepository.hasPermission()) {
                mapped.sortedBy { it.priority }
            } else {
                mapped
            }
        }
    }

    private fun createCheckOutFlow(): Flow<List<StoreDetails>> {
        return combine(
            storesCache.observeStores(),
            checkOutReservCache.getItems(),
            checkOutRepository.itemsFlow,
            createLocationFlow(locationRepository)
        ) { shops, reservations, checkoutItems, location ->
            val mapped = keepWithCoordinates(shops).map { shop ->
                toShopItem(shop, location).apply {
                    // Every store gets the same value, the number of items currently in checkout.
                    zoneId = checkoutItems.size
                    // pointId is converted to Long to match the reservation's id type. A store
                    // with no matching reservation keeps whatever tier StoreDetails starts with.
                    reservations.firstOrNull { it.pointId == pointId.toLong() }?.let { tier = it.items.size }
                }
            }
            if (locationRepository.hasPermission()) {
                mapped.sortedBy { it.priority }
            } else {
                mapped
            }
        }
    }

    private fun toShopItem(shop: StoreModel, location: LocationFix): StoreDetails {
        val details = StoreDetails(shop)
        // priority is reused to hold the distance returned by DistanceUtils.
        details.priority = computeDistance(location, details)
        return details
    }

    private fun computeDistance(
        location: LocationFix,
        shop: StoreDetails
    ): Int {
        return DistanceUtils.distance(
            location.latitude,
            location.longitude,
            shop.latitude,
            shop.longitude
        )
    }

    private fun findCurrentLocation(): LocationFix {
        // Fallback order: the stored last-known location first. If there is none, the cached
        // city's coordinates are used, marked with provider "fake", accuracy 1.0 and the current
        // time. If both are missing, emptyLocation() is returned.
        var location = localRepository.lastKnownLocation
        if (location == null) {
            val cachedCity = cityCache.findCityByCode(localRepository.actualCity)
            if (cachedCity != null) {
                location = LocationFix(
                    latitude = cachedCity.latitude,
                    longitude = cachedCity.longitude,
                    accuracy = 1.0f,
                    provider = "fake",
                    time = System.currentTimeMillis()
                )
            }
        }
        return location ?: emptyLocation()
    }

    private fun createLocationFlow(
        locationRepository: LocationRepository
    ): Flow<LocationFix> {
        // Each call builds a new wrapper, so each combined flow collects the location stream on
        // its own.
        return LocationFlow(locationRepository.distinctLocationFlow)
    }

    private suspend fun processStoreResponse(
        block: suspend () -> StoreResponse?
    ): Result<StoreResponse?> {
        val processor = requestProcessor
        return try {
            val response = block()
            // A null body counts as success and is not passed to the error handler.
            if (response == null) {
                Result.Success(response)
            } else {
                // The handler sees every non-null response before the success check, including
                // successful ones.
                processor.handleResponse(response)
                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    // Uses the first server error if there is one. Otherwise, with innerCode 500
                    // the message becomes "server error 500".
                    val message = response.errors.firstOrNull() ?: "server error " + response.innerCode
                    Result.Failure(Exception(message))
                }
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine can stop, rather than being reported and
            // logged as a failed request.
            if (error is CancellationException) {
                throw error
            }
            processor.handleThrowable(error)
            Logger.logDebugThrowable(error)
            Result.Failure(error)
        }
    }
}
