/*
 * Drives a store map screen. In init it combines the shop stream, the initial data and the mode
 * stream, and emits ShopsAction.OnShopsLoaded whenever the store list is non-null. mapEvent routes
 * ShopsAction to reduceLoaded and UserAction to reduceEvent. Each returns a copy of currentState
 * and sends map events as side effects, such as fitting bounds, selecting a marker, showing
 * details or requesting permission. permissionDialogShown chooses between focusing a preselected
 * shop and fitting all shown shops, and isMapWasMoved stops automatic fitting once the camera has
 * moved.
 */
package evrenix

import android.location.Location
import app.city.CityCache
import app.hints.InitialDataRepository
import app.user.InitialDataEntity
import app.local.AppPreferences
import app.location.LocationFix
import app.location.LocationRepository
import app.mapscreen.ScreenArguments
import app.model.StoreDetails
import app.shop2.StoresRepository
import app.shops.ui.toShopItems
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import shop.ShopItem
import java.util.concurrent.atomic.AtomicBoolean

class EvreNixViewModel(
    localRepository: AppPreferences,
    storesRepository: StoresRepository,
    private val arguments: ScreenArguments,
    private val locationRepository: LocationRepository,
    private val initialDataRepository: InitialDataRepository,
    private val cityCache: CityCache,
    ) : BaseViewModel<EvreNixMapViewState>() {

    /**
     * Backing field for the overridden localRepository property, so the property can be
     * reassigned.
     */
    private var localRepository8: AppPreferences = localRepository

    /**
     * Starts true when no shop was preselected and becomes true on PermissionDialogShown; while it
     * is false, loads and MapReady focus the preselected shop instead of fitting all markers.
     */
    private val permissionDialogShown = AtomicBoolean(false)

    override var localRepository: AppPreferences
        get() = localRepository8
        set(value) { localRepository8 = value }

    init {
        permissionDialogShown.set(arguments.selectedShop == null)
        // Re-emits whenever any of the three flows changes, collected in scope; a null store list
        // sends no event, so the state keeps its previous shops.
        combine(
            storesRepository.observeShops(
                arguments.mapMode,
                arguments.productDetailedId
            ),
            initialDataRepository.stateFlow,
            storesRepository.observeMode(arguments.mapMode)
        ) { storeList: List<StoreDetails>?, initialData: InitialDataEntity, query: String? ->
            storeList?.let {
                val markerWarning = initialData.messages?.noBonusesAtBySimple
                sendEvent(ShopsAction.OnShopsLoaded(
                    storeList.toList(), markerWarning, query
                ))
            }
        }.launchIn(scope)
    }

    private fun reduceLoaded(state: ShopsAction): EvreNixMapViewState {
        return when (state) {
            is ShopsAction.OnShopsLoaded -> {
                val loadedShops = if (arguments.expressBooking) {
                    // Express booking keeps only stores with tier above zero, e.g. stores with
                    // tiers 0, 1 and 2 leave two stores.
                    state.shops.filter { detail -> detail.tier > 0 }
                } else {
                    state.shops
                }
                val mappedItems = filterShops(loadedShops, arguments.selectedShop, state.markerSimpleWarning)
                // Fitting happens only with no preselected shop and before any camera or user
                // move, so a reload does not override a viewport the user has chosen.
                if (arguments.selectedShop == null && !currentState.isMapWasMoved) {
                    // Only the shops that are shown are fitted.
                    val coords = mappedItems.map { it.location }
                    zoomToShops(coords)
                }
                if (!permissionDialogShown.get()) {
                    arguments.selectedShop?.let { focusShop(mappedItems, it) }
                }
                // The warning text comes from the event, and the other flags are carried over
                // unchanged.
                currentState.copy(shops = mappedItems, warningMessage = state.mapWarningMessage)
            }
        }
    }

    private fun reduceEvent(event: UserAction): EvreNixMapViewState {
        return when (event) {
            is UserAction.MapReady -> {
                // While the flag is false, the preselected marker is selected only if the loaded
                // shops already contain it; when the flag is true and no shop is preselected, the
                // map fits all shops unless it was moved.
                if (!permissionDialogShown.get()) {
                    arguments.selectedShop?.let {
                        currentState.shops
                            .find { shopItem -> shopItem.pointId == it }
                            ?.let { sendEventThen(MapEvent.SelectOnMap(it)) }
                    }
                } else if (arguments.selectedShop == null && !currentState.isMapWasMoved){
                    zoomToShops(currentState.shops.map { it.location })
                }
                currentState.copy(isMapReady = true)
            }
            is UserAction.OnShopClicked -> currentState.copy(
                shops = markShopSelected(event)
            )

            is UserAction.BackPressed -> {
                // Clears every selection so that no marker stays highlighted after the details are
                // hidden.
                sendEventThen(MapEvent.HideDetails)
                currentState.copy(
                    shops = currentState.shops
                        .map { shopItem -> shopItem.copy(isSelected = false) }
                )
            }

            is UserAction.LocateUser -> {
                // Without permission, the request is sent only once, and later LocateUser calls
                // leave the state unchanged; with permission, the map is marked moved even when
                // there is no last location.
                if (currentState.isLocationPermissionGranted){
                    locationRepository.getLastLocation()?.let {
                        sendEventThen(MapEvent.MoveToCord(
                            LocationFix(it.latitude, it.longitude, it.accuracy, it.provider, it.time)
                        ))
                    }
                    currentState.copy(isMapWasMoved = true)
                } else {
                    if (!currentState.isLocationPermissionDialogShowed){
                        sendEventThen(MapEvent.RequestLocationPermission)
                        currentState.copy(isLocationPermissionDialogShowed = true)
                    } else {
                        currentState
                    }
                }
            }

            is UserAction.MapMoved -> {
                currentState.copy(isMapWasMoved =true)
            }

            is UserAction.CameraMoved -> {
                currentState.copy(isMapWasMoved =true)
            }
            is UserAction.Refresh -> {
                // Clears the granted flag, so the next LocateUser takes the permission branch,
                // where no new request is sent once isLocationPermissionDialogShowed is set.
                currentState.copy(isLocationPermissionGranted =false)
            }
            is UserAction.PermissionDialogShown -> {
                // Turns off preselected-shop focusing for later loads and MapReady, and leaves the
                // state unchanged.
                permissionDialogShown.set(true)
                currentState
            }
            is UserAction.PermissionGranted -> {
                currentState.copy(isLocationPermissionGranted =true)
            }
        }
    }

    /**
     * A shop id with exactly one store skips the city filter. Otherwise only stores whose city
     * equals the cached city for the current city code are kept, and an unknown city gives an
     * empty list. For example, shopId 5 with a single store in another city still yields one item.
     */
    private fun filterShops(
        shops: List<StoreDetails>,
        shopId: Int?,
        markerSimpleWarning: String?,
        ): List<ShopItem> {
        val cityEntity = cityCache.findCityByCode(localRepository.getActualCity())
        if (shopId != null && shops.size == 1){
            val shopItems = shops.toShopItems(
                arguments.expressBooking,
                arguments.bookingMode,
                arguments.mapMode,
                localRepository.getConfigStaticUrl(),
                shopId,
                markerSimpleWarning)
            return shopItems
        }
        val filteredShopItems = shops.filter { shop ->
            cityEntity?.let { shop.city == cityEntity.id } == true
        }
        val shopItemList = filteredShopItems.toShopItems(
            arguments.expressBooking,
            arguments.bookingMode,
            arguments.mapMode,
            localRepository.getConfigStaticUrl(),
            shopId,
            orderMessage = markerSimpleWarning)
        return shopItemList
    }

    /**
     * Sends express or regular details for the clicked shop. It then marks items matching its
     * pointId selected and all others unselected; clicking id 7 among ids 3, 7 and 9 selects only
     * the second.
     */
    private fun markShopSelected(event: UserAction.OnShopClicked): List<ShopItem> {
        if (arguments.expressBooking) {
            sendEventThen(MapEvent.ShowExpressDetails(event.shopItem))
        } else {
            sendEventThen(MapEvent.ShowDetails(
                event.shopItem,
                arguments.mapMode,
                arguments.canReserved,
                arguments.productDetailedId)
            )
        }
        return currentState.shops
            .map {
                if (it.pointId == event.shopItem.pointId) {
                    it.copy(isSelected = true)
                } else {
                    it.copy(isSelected = false)
                }
            }
    }

    /**
     * Sends nothing if no item has the given id.
     */
    private fun focusShop(shopItems: List<ShopItem>, shopId: Int) {
        shopItems.find { it.pointId == shopId }?.let { sendEventThen(MapEvent.SelectOnMap(it)) }
    }

    private fun zoomToShops(coordinates: List<LatLng>) {
        // An empty coordinate list sends no event.
        if (coordinates.isNotEmpty()) {
            sendEventThen(MapEvent.FillToCords(coordinates))
        }
    }
    override fun getDefaultState(): EvreNixMapViewState {
        return EvreNixMapViewState()
    }

    /**
     * Errors do not change the screen state.
     */
    override fun mapError(state: ErrorState): EvreNixMapViewState {
        return currentState
    }

    /**
     * Any event other than ShopsAction or UserAction leaves the state as it is.
     */
    override fun mapEvent(event: ViewEvent): EvreNixMapViewState {
        return when (event) {
            is ShopsAction -> {
                reduceLoaded(event)
            }
            is UserAction -> {
                reduceEvent(event)
            }
            else -> {
                currentState
            }
        }
    }

    /**
     * Takes only the screen arguments, so the implementation must supply the other constructor
     * parameters.
     */
    interface EvreNixViewModelFactory {
        fun create(arguments: ScreenArguments): EvreNixViewModel
    }
}
