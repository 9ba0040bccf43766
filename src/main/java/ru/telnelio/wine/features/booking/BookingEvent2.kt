/*
 * Events the booking screen sends to its view model: store and stock quantity, product loading,
 * reserving, opening the order and changing the count.
 */
package ru.telnelio.wine.features.booking

import app.ui.base.ResultState

sealed class BookingEvent2 : ResultState {
    data class OnLoadQuantity(val storeId: Int, val quantity: Int) : BookingEvent2()

    data class OnProductLoad(val itemId: Long) : BookingEvent2()

    object OnReserveClick : BookingEvent2()

    object OnOrderLoad : BookingEvent2()

    object OnIncrementQuantity : BookingEvent2()

    object OnDecrementQuantity : BookingEvent2()
}
