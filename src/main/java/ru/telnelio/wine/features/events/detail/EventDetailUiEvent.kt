/*
 * User actions on the event detail screen: tapping a product, and a successful sign-up.
 */
package ru.telnelio.wine.features.events.detail

import app.catalog4.HorizontalProductItem
import app.ui.base.ResultState

sealed class EventDetailUiEvent : ResultState {
    data class OnProductClicked(val item: HorizontalProductItem) : EventDetailUiEvent()
    data object OnWriteSuccess : EventDetailUiEvent()
}
