/*
 * ContentState events for the order details screen: the loaded order with favorite ids, plus
 * payload-free repeat-success and order-added signals.
 */
package ru.telnelio.wine.features.orders.details

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.orders.OrderDetailedApi

sealed class OrderDetailsEvent : ContentState {
    data class OnOrderLoaded(val orderDetail: OrderDetailedApi, val favoritesIds: List<Long>): OrderDetailsEvent()
    data object OnOrderRepeatSuccess : OrderDetailsEvent()
    data object OnOrderAdded : OrderDetailsEvent()
}
