/*
 * Holds the state of the store details screen. The default state is copied from the store in the
 * screen arguments. splitItems then works out which cart items this store can supply and sends
 * each result as an event. mapEvent folds that event into the lists and their count texts, which
 * the activity renders.
 */
package ru.telnelio.wine.features.evrenix.details_express_delivery

import app.local.AppPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.text.TextResource
import checkout.CheckOutDataSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import express.toExpressItem
import express.StoreDetailsExpressArguments
import express.StoreDetailsExpressDeliveryViewState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.telnelio.wine.R

class StoreDetailsExpressDeliveryViewModel @AssistedInject constructor(
  override var localRepository: AppPreferences,
  @Assisted val store: StoreDetailsExpressArguments?,
  checkOutRepository: CheckOutDataSource,
) : BaseViewModel<StoreDetailsExpressDeliveryViewState>() {

  /**
   * Recomputes whenever the cart items or the reservations emit. Items whose bitrixId matches an
   * offerId reserved at this store are available and the rest are unavailable, so each item lands
   * in exactly one list. Example: with cart A, B, C and only B reserved here, available is [B] and
   * unavailable is [A, C].
   */
  private val splitItems = checkOutRepository.itemsFlow
    .combine(checkOutRepository.checkOutReservFlow) { items, reservedItems ->
      val storeId = store?.getShop()?.pointId
      // If this store has no reservation entry, the list is empty and every cart item ends up
      // unavailable.
      val reservedItemsFromStore = reservedItems
        .firstOrNull { it.pointId == storeId?.toLong() }
        ?.items
        .orEmpty()

      val available = items.filter { product ->
        reservedItemsFromStore.any { reservedItem ->
          reservedItem.offerId == product.bitrixId
        }
      }

      val unavailable = items.filter { product ->
        reservedItemsFromStore.none { reservedItem ->
          reservedItem.offerId == product.bitrixId
        }
      }

      StoreDetailsEvent.OnItemsLoaded(
        availableItems = available.map { checkOutItem ->
          checkOutItem.toExpressItem(
            baseUrl = localRepository.configStaticUrl,
            isAvailable = true
          )
        },

        unavailableItems = unavailable.map { checkOutItem ->
          checkOutItem.toExpressItem(
            baseUrl = localRepository.configStaticUrl,
            isAvailable = false
          )
        },
      )
    }

  @AssistedFactory
  interface Factory {
    fun create(store: StoreDetailsExpressArguments?): StoreDetailsExpressDeliveryViewModel
  }

  /**
   * Must stay below splitItems, because Kotlin runs initializers in declaration order and
   * splitItems would still be null here otherwise.
   */
  init {
    splitItems
      .onEach { sendEvent(it) }
      .launchIn(scope)
  }

  override fun getDefaultState(): StoreDetailsExpressDeliveryViewState =
    if (store != null) {
      StoreDetailsExpressDeliveryViewState(
        shopTitle = store.getShop().name,
        shopWarning = store.getShop().bySimpleWarning,
        tooltipText = store.getShop().tooltipText,
        shopAddress = store.getShop().address,
        timeWork = store.getShop().businessHours,
        shopPhone = store.getShop().phone,
        isBySimple = store.getShop().isBySimple,
        isPartner = store.getShop().partner,
        metroStations = store.getShop().metroStations,
      )
    } else {
      StoreDetailsExpressDeliveryViewState()
    }

  /**
   * Errors leave the screen unchanged.
   */
  override fun mapError(event: ErrorState): StoreDetailsExpressDeliveryViewState = currentState

  override fun mapEvent(event: ViewEvent): StoreDetailsExpressDeliveryViewState =
    when (event) {
      is StoreDetailsEvent -> reduceItemsLoaded(event)

      else -> currentState
    }

  private fun reduceItemsLoaded(
    event: StoreDetailsEvent
  ): StoreDetailsExpressDeliveryViewState {
    return when (event) {
      is StoreDetailsEvent.OnItemsLoaded -> {
        // Both texts use the same plural resource; for example, 2 available and 3 unavailable give
        // quantities 2 and 3. copy keeps the shop fields from the default state.
        currentState.copy(
          productAvailableText = TextResource.createPlural(
            id = R.plurals.products_in_cart_quantity,
            quantity = event.availableItems.size,
          ),
          productUnavailableText = TextResource.createPlural(
            id = R.plurals.products_in_cart_quantity,
            quantity = event.unavailableItems.size,
          ),
          availableItems = event.availableItems,
          unavailableItems = event.unavailableItems,
        )
      }
    }
  }
}
