/*
 * One-off effects the add-review screen reacts to: close, sign in, or rate.
 */
package ru.telnelio.wine.features.reviews.add_review

import app.ui.base.UiEvent

sealed class ReviewEffect : UiEvent {

    data object Finish : ReviewEffect()

    data object ShowAuth : ReviewEffect()

    data object ShowRate : ReviewEffect()

}
