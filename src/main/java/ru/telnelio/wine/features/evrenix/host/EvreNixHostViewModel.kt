/*
 * Loads the stores for a map screen according to the MapMode in its screen arguments, caches them,
 * and reduces view events into EvreNixViewState. The init coroutine emits OnLoading, runs one
 * fetch per mode, saves the stores to StoresCache and the server message to StoresRepository, then
 * emits OnLoaded and OnTitleFill. Failed fetches are logged and passed to onError as
 * LoadState.OnLoadingError, which mapError handles by clearing isLoading. View intents either
 * forward map results to MapSearchOutput or toggle the search icon and report a screen-appear
 * event. Location updates start at construction and stop in onCleared.
 */
package ru.telnelio.wine.features.evrenix.host

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.stores.StoresCache
import app.model.StoreModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import app.local.AppPreferences
import app.location.LocationRepository
import app.logging.Logger
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import mapsearch.MapSearchEvent
import mapsearch.MapSearchOutput
import app.pager.EvreNixViewState
import app.product3.ProductRepository
import app.result.Result
import ru.telnelio.wine.R
import ru.telnelio.wine.utils.plugin.eventVinothequeListScreenAppear
import app.shop2.StoresRepository

/**
 * searchParams comes from the assisted Factory at creation time, while the other dependencies are
 * injected.
 */
class EvreNixHostViewModel @AssistedInject constructor(
    override var localRepository: AppPreferences,
    @Assisted val searchParams: ScreenArguments?,
    private val mapSearchOutput: MapSearchOutput,
    storesRepository: StoresRepository,
    private val locationRepository: LocationRepository,
    private val productRepository: ProductRepository,
    private val storesCache: StoresCache,
) : BaseViewModel<EvreNixViewState>() {

    init {
        scope.launch {
            sendEvent(ViewAction.OnLoading)
            // Without arguments there is nothing to fetch. The early return also skips
            // OnTitleFill, so pageName keeps its default.
            if (searchParams == null) {
                sendEvent(ViewAction.OnLoaded)
                return@launch
            }
            when (searchParams.mapMode) {
                // Passes the category id and mode to fetchShops. BOOK does the same but with a
                // null category.
                MapMode.DEFAULT -> when (val result = storesRepository.fetchShops(searchParams.categoryId, searchParams.mapMode)) {
                    is Result.Success -> {
                        val apiStore = result.value?.data

                        // When the response carries no shops, saveStores is not called and the
                        // cache keeps its previous contents. The message still falls back to an
                        // empty string, so putMapValue runs in both cases.
                        apiStore?.shops?.let { storesCache.saveStores(it.map(::StoreModel)) }
                        storesRepository.putMapValue(searchParams.mapMode, apiStore?.message.orEmpty())
                        sendEvent(ViewAction.OnLoaded)
                    }
                    is Result.Failure -> {
                        // The failure branches do not return, so OnTitleFill is still sent after
                        // an error.
                        Logger.logDebugThrowable(result.error)
                        onError(LoadState.OnLoadingError(result.error))
                    }
                }
                // Checkout needs no fetch and only clears the loading flag.
                MapMode.CHECK_OUT -> sendEvent(ViewAction.OnLoaded)
                MapMode.BOOK -> when (val result = storesRepository.fetchShops(null, searchParams.mapMode)) {
                    is Result.Success -> {
                        val apiStore = result.value?.data

                        apiStore?.shops?.let { storesCache.saveStores(it.map(::StoreModel)) }
                        storesRepository.putMapValue(searchParams.mapMode, apiStore?.message.orEmpty())
                        sendEvent(ViewAction.OnLoaded)
                    }
                    is Result.Failure -> {
                        Logger.logDebugThrowable(result.error)
                        onError(LoadState.OnLoadingError(result.error))
                    }
                }
                // Individual events use the full store list rather than a category or mode filter.
                MapMode.INDIVIDUAL_EVENT -> when (val result = storesRepository.fetchStoreList()) {
                    is Result.Success -> {
                        val apiStore = result.value?.data

                        apiStore?.shops?.let { storesCache.saveStores(it.map(::StoreModel)) }
                        storesRepository.putMapValue(searchParams.mapMode, apiStore?.message.orEmpty())
                        sendEvent(ViewAction.OnLoaded)
                    }
                    is Result.Failure -> {
                        Logger.logDebugThrowable(result.error)
                        onError(LoadState.OnLoadingError(result.error))
                    }
                }
                // If there is no product id, the branch falls through to OnLoaded without a
                // request. The store list comes from the product's stores, and the response field
                // is store, not shops.
                MapMode.PRODUCT_RESERVE -> searchParams.productDetailedId?.let {
                    when (val result = productRepository.loadStores(it)) {
                        is Result.Success -> {
                            val apiStore = result.value?.data

                            apiStore?.store?.let { stores -> storesCache.saveStores(stores.map(::StoreModel)) }
                            storesRepository.putMapValue(searchParams.mapMode, apiStore?.message.orEmpty())
                            sendEvent(ViewAction.OnLoaded)
                        }
                        is Result.Failure -> {
                            Logger.logDebugThrowable(result.error)
                            onError(LoadState.OnLoadingError(result.error))
                        }
                    }
                } ?: sendEvent(ViewAction.OnLoaded)
                // A missing selected shop is requested as id 0.
                MapMode.SINGLE_SHOP -> when (val result = storesRepository.fetchStore(searchParams.selectedShop ?: 0)) {
                    is Result.Success -> {
                        val apiStore = result.value?.data

                        apiStore?.shops?.let { storesCache.saveStores(it.map(::StoreModel)) }
                        storesRepository.putMapValue(searchParams.mapMode, apiStore?.message.orEmpty())
                        sendEvent(ViewAction.OnLoaded)
                    }
                    is Result.Failure -> {
                        Logger.logDebugThrowable(result.error)
                        onError(LoadState.OnLoadingError(result.error))
                    }
                }
            }
            // Sent for every mode once the fetch branch finishes, whether it succeeded or failed.
            sendEvent(ViewAction.OnTitleFill(searchParams.mapMode))
        }
        // Runs as soon as the ViewModel is built, before the coroutine's work completes. It is
        // paired with stopUpdates in onCleared.
        locationRepository.startUpdates()
    }

    override fun getDefaultState(): EvreNixViewState = EvreNixViewState()

    /**
     * Only load errors change state, by ending the loading indicator. Any other ErrorState leaves
     * the state unchanged.
     */
    override fun mapError(event: ErrorState): EvreNixViewState {
        return when (event) {
            is LoadState.OnLoadingError -> {
                currentState.copy(isLoading = false)
            }
            else -> currentState
        }
    }

    /**
     * Events that are neither ViewAction nor ViewIntent leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): EvreNixViewState {
        return when (event) {
            is ViewAction -> reduceAction(event)
            is ViewIntent -> reduceIntent(event)
            else -> currentState
        }
    }

    private fun reduceAction(action: ViewAction): EvreNixViewState {
        return when (action) {
            ViewAction.OnLoading -> {
                currentState.copy(isLoading = true)
            }
            ViewAction.OnLoaded -> {
                currentState.copy(isLoading = false)
            }
            is ViewAction.OnTitleFill -> {
                // Only DEFAULT and SINGLE_SHOP get main_wine_shops. The four other modes get
                // error_wine_shop. For example, BOOK yields error_wine_shop.
                val text = if (action.mapMode == MapMode.CHECK_OUT ||
                    action.mapMode == MapMode.PRODUCT_RESERVE ||
                    action.mapMode == MapMode.BOOK ||
                    action.mapMode == MapMode.INDIVIDUAL_EVENT) {
                    R.string.error_wine_shop
                } else {
                    R.string.main_wine_shops
                }

                currentState.copy(pageName = text)
            }
        }
    }

    private fun reduceIntent(intent: ViewIntent): EvreNixViewState {
        return when (intent) {
            is ViewIntent.Map -> {
                // Pushes the items to the map search channel as a side effect. The view state
                // itself is unchanged.
                mapSearchOutput.send(MapSearchEvent.Results(intent.items))
                currentState
            }
            is ViewIntent.Filter -> {
                // Reports the screen appearance on every Filter intent, not just the first one.
                trackScreenAppear(searchParams)
                // The search icon is visible only in the Default filter mode and hidden in every
                // other mode.
                currentState.copy(isSearchIconVisible = intent.mode == ViewIntent.Filter.Mode.Default)
            }
        }
    }

    private fun trackScreenAppear(arguments: ScreenArguments?) {
        // The when is exhaustive over MapMode plus null, so a new mode must be added here. Null
        // arguments report the same name as DEFAULT.
        val name = when (arguments?.mapMode) {
            MapMode.CHECK_OUT -> "CheckOut"
            MapMode.PRODUCT_RESERVE -> "Карточка товара"
            MapMode.BOOK -> "Фильтр"
            null, MapMode.DEFAULT, MapMode.SINGLE_SHOP, MapMode.INDIVIDUAL_EVENT -> "Главная"
        }
        // A missing or zero product id is reported as null.
        val id = if (arguments?.productDetailedId == null || arguments.productDetailedId == 0L) null else arguments.productDetailedId.toString()
        eventVinothequeListScreenAppear(id, name)
    }

    /**
     * Releases the location updates that were started in init.
     */
    override fun onCleared() {
        super.onCleared()
        locationRepository.stopUpdates()
    }

    /**
     * Lets the caller supply the nullable ScreenArguments per screen, while Dagger provides the
     * rest.
     */
    @AssistedFactory
    interface Factory {
        fun create(searchParams: ScreenArguments?): EvreNixHostViewModel
    }
}
