/*
 * Error state carrying the Throwable of a failed request.
 */
package ru.telnelio.wine.features.reviews.add_review

import app.ui.base.ErrorState

sealed class RequestEvent : ErrorState {

    data class OnRequestError(override val error: Throwable) : RequestEvent()

}
