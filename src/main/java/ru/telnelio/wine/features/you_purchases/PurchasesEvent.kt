/*
 * One-off event that asks the screen to open a product card.
 */
package ru.telnelio.wine.features.you_purchases

import app.ui.base.UiEvent

sealed class PurchasesEvent : UiEvent {

    data class ShowProduct(
        val id: Long
    ) : PurchasesEvent()
}
