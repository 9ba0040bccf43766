/*
 * One-off booking screen events handled by BookingActivity: an error message, analytics payloads
 * for the screen appearing and for a successful booking, and navigation to an order's detail page.
 */
package ru.telnelio.wine.features.booking

import app.product2.ProductDetailedEntity
import app.ui.base.UiEvent
import product.statistic.ProductSuccessToStatistic
import product.statistic.ProductToStatistic

sealed class BookingEvent : UiEvent {

    data class ShowError(val error: String) : BookingEvent()

    data class SendStatisticToServer(
        val data: ProductToStatistic,
        val productEntity: ProductDetailedEntity
    ) : BookingEvent()

    data class SendStatisticSuccessToServer(
        val data: ProductSuccessToStatistic,
        val productEntity: ProductDetailedEntity,
        val city: String
    ) : BookingEvent()

    data class OpenOrderDetailPage(val itemId: Int) : BookingEvent()
}
