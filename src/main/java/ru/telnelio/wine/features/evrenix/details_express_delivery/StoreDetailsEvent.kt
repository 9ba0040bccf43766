/*
 * Carries the cart split into available and unavailable items from the view model's flow to its
 * reducer.
 */
package ru.telnelio.wine.features.evrenix.details_express_delivery

import app.ui.base.ContentState
import express.ExpressProductItem

sealed class StoreDetailsEvent : ContentState {
  data class OnItemsLoaded(
    val availableItems: List<ExpressProductItem>,
    val unavailableItems: List<ExpressProductItem>,
  ) : StoreDetailsEvent()
}
