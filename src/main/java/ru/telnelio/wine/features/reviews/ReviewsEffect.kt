/*
 * One-off UI events: show auth, scroll to the bottom, or show a bottom snackbar with text.
 */
package ru.telnelio.wine.features.reviews

import app.ui.base.UiEvent

sealed class ReviewsEffect : UiEvent {
    data object ShowAuth : ReviewsEffect()
    data object ScrollToBottom : ReviewsEffect()
    data class ShowSnackInBottom(val text: String) : ReviewsEffect()
}
