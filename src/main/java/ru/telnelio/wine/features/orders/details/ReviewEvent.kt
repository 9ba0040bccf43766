package ru.telnelio.wine.features.orders.details

import app.items.ProductOrderItem
import app.ui.base.ResultState
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

/**
 * Taps on the order card: a product's favourite mark, cancel, repeat, the store.
 */
sealed class ReviewEvent : ResultState {
    data class RatingSelected(val product: ProductOrderItem) : ReviewEvent()
    data object ReviewFlagClick : ReviewEvent()
    data object SendReviewClick : ReviewEvent()
    data class TasteClick(val taste: StoreApi) : ReviewEvent()
}
