/*
 * Wraps the Throwable from a failed request; this is the screen's only error kind.
 */
package ru.telnelio.wine.features.reviews

import app.ui.base.ErrorState

sealed class ReviewsError : ErrorState {
    data class OnRequestError(override val error: Throwable) : ReviewsError()
}
