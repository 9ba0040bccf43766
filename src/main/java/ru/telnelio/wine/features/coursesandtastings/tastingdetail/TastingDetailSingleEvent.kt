package ru.telnelio.wine.features.coursesandtastings.tastingdetail

import app.ui.base.UiEvent as SingleEvent

/**
 * One-off effects sent through sendEventThen rather than kept in the view state.
 */
sealed class TastingDetailSingleEvent : SingleEvent {
    data object ShowAuth : TastingDetailSingleEvent()
    data class ShowProduct(val id: Long) : TastingDetailSingleEvent()
}
