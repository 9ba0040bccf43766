/*
 * One-off UI events: an error message to show as a toast, or a signal to close the screen.
 */
package ru.telnelio.wine.features.cart.similar

import app.ui.base.UiEvent

sealed class SimilarEvent : UiEvent {
    data class ShowError(val error: String) : SimilarEvent()

    object CloseScreen : SimilarEvent()
}
