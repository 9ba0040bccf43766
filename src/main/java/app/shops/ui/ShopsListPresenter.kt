/*
 * Turns three repository flows into a shop list and narrows that list with queries from the map
 * search output. Loaded lists, shop clicks and search results all arrive as view events, and
 * mapEvent picks a reducer that returns the next EvreNixListViewState. Loading stores the same
 * items as both the full list and the filtered list, and each search filters the full list, so
 * every query starts from all shops. A click leaves the state unchanged and only sends a details
 * event, chosen by the screen arguments.
 */
package app.shops.ui

import mapsearch.MapSearchOutput
import mapsearch.MapSearchEvent
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.mapscreen.ScreenArguments
import app.shop2.StoresRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ListState as OutputEvent
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import app.model.StoreDetails
import shop.ShopItem
import java.util.Locale

class ShopsListPresenter(
  override var localRepository: AppPreferences,
  private val arguments: ScreenArguments,
  storesRepository: StoresRepository,
  mapSearchOutput: MapSearchOutput,
  initialDataRepository: InitialDataRepository
) : BaseViewModel<EvreNixListViewState>() {

  private val subscriptions: SubscriptionBag = SubscriptionBag()

  init {
    // combine waits until all three flows have emitted once, and a null shop list sends no event.
    // The value of the mode flow becomes the map warning message.
    combine(
      storesRepository.observeShops(arguments.mapMode, arguments.productDetailedId),
      initialDataRepository.stateFlow,
      storesRepository.observeMode(arguments.mapMode)
    ) { shops, initialData, city ->
      shops?.let {
        sendEvent(
          ShopsListEvent.OnListLoaded(
            shops = it.toMutableList(),
            mapWarningMessage = city,
            markerSimpleWarning = initialData.messages?.noBonusesAtBySimple
          )
        )
      }
    }.launchIn(scope)
    // Search output reaches the presenter through processOutputEvent, and the subscription is
    // released in onCleared.
    mapSearchOutput.subscribe(subscriptions, ::processOutputEvent)
  }

  override fun getDefaultState(): EvreNixListViewState = EvreNixListViewState()

  override fun mapEvent(event: ViewEvent): EvreNixListViewState =
    when (event) {
      is ShopsListEvent.OnListLoaded -> reduceLoaded(event)
      is ShopClickAction.OnShopClicked -> reduceShowOnMap(event)
      is MapSearchEvent.Results -> reduceSearchResult(event)
      else -> currentState
    }

  /**
   * Errors keep the current state unchanged.
   */
  override fun mapError(event: ErrorState): EvreNixListViewState {
    return currentState
  }

  override fun onCleared() {
    super.onCleared()
    subscriptions.dispose()
  }

  private fun reduceLoaded(event: ShopsListEvent.OnListLoaded): EvreNixListViewState {

    // With express booking on, only shops whose tier is above zero stay, so tiers [0, 2] leave one
    // shop.
    val lShops = if (arguments.expressBooking) event.shops.filter { it.tier > 0 } else event.shops

    val items = lShops.toShopItems(
      isExpressAvailableAll = arguments.expressBooking,
      isClickableForExpress = arguments.bookingMode,
      mapMode = arguments.mapMode,
      baseUrl = localRepository.configStaticUrl,
      selectedId = arguments.selectedShop,
      orderMessage = event.markerSimpleWarning
    )

    // Every new load replaces the result, so any search filter applied before it is dropped.
    return currentState.withState(
      EvreNixListViewState.State.Result(
        filteredShops = items,
        allShops = items,
        warningMessage = event.mapWarningMessage
      )
    )
  }

  private fun reduceSearchResult(event: MapSearchEvent.Results): EvreNixListViewState {
    // Results that arrive before the first load are ignored, and the state stays EmptyState.
    return when (val state = currentState.state) {
      is EvreNixListViewState.State.Result -> currentState.withState(
        state.copy(
          filteredShops = filterShops(
            loaded = state,
            event = event
          )
        )
      )
      else -> currentState
    }
  }

  // Keeps shops whose metro station, name or address contains the query.
  private fun filterShops(
    loaded: EvreNixListViewState.State.Result,
    event: MapSearchEvent.Results
  ): List<ShopItem> {
    val filteredShops = mutableListOf<ShopItem>()
    // The shop fields and the query are lowercased with the default locale.
    val query = event.query.lowercase(Locale.getDefault())
    // An empty query is contained in every string, so it keeps all shops.
    for (shop in loaded.allShops) {
      var hasMetro = shop.metroStations.any {
        it.name.lowercase(Locale.getDefault()).contains(query)
      }
      val hasShopName = shop.name.lowercase(Locale.getDefault()).contains(query)
      val hasAddress = shop.address.lowercase(Locale.getDefault()).contains(query)
      // A shop matching any single field is kept. For example, the query "park" keeps a shop at
      // "Park St" even if its name and metro stations do not match.
      if (hasShopName || hasAddress || hasMetro) {
        filteredShops.add(shop)
      }
    }
    return filteredShops
  }

  private fun reduceShowOnMap(event: ShopClickAction.OnShopClicked): EvreNixListViewState {
    // Navigation goes out as a one-shot event, and the state is returned unchanged.
    if (arguments.expressBooking) {
      sendEventThen(ShopEvent.ShowExpressDetails(event.shopItem))
    } else {
      sendEventThen(
        ShopEvent.ShowDetails(
          shopItem = event.shopItem,
          mapMode = arguments.mapMode,
          isCanReserved = arguments.canReserved,
          productId = arguments.productDetailedId
        )
      )
    }
    return currentState
  }

  private fun processOutputEvent(event: ViewEvent) {
    // Only ListState events, imported here as OutputEvent, are forwarded, and all others are
    // dropped.
    if (event is OutputEvent) emitEvent(event)
  }

  interface Factory {
    fun create(arguments: ScreenArguments): ShopsListPresenter
  }
}
