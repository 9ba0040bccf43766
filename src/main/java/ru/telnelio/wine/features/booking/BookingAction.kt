/*
 * Sealed set of booking screen actions: the product arrived, loading started or stopped, or a
 * reservation succeeded with its order id and message texts.
 */
package ru.telnelio.wine.features.booking

import app.product2.ProductDetailedEntity
import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.product.ReservedNewMessageApi

sealed class BookingAction : ContentState {

    data class OnProductLoaded(val product: ProductDetailedEntity) : BookingAction()

    data class OnLoadChanged(val isLoading: Boolean) : BookingAction()

    data class OnBookSuccess(val orderId: Long, val reservedNewMessageApi: ReservedNewMessageApi) : BookingAction()
}
