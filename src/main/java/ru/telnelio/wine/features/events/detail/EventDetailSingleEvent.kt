/*
 * One-shot effects for the event detail screen: opening a product by id, or asking for
 * authentication.
 */
package ru.telnelio.wine.features.events.detail

import app.ui.base.UiEvent as SingleEvent

sealed class EventDetailSingleEvent : SingleEvent {
    data class ShowProduct(val id: Long) : EventDetailSingleEvent()
    data object ShowAuth : EventDetailSingleEvent()
}
