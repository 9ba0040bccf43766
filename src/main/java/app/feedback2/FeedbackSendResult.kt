/*
 * Error state for a failed feedback send, carrying the thrown cause.
 */
package app.feedback2

import app.ui.base.ErrorState

sealed class FeedbackSendResult: ErrorState {
    data class OnFeedbackSendError(
        override val error: Throwable,
    ) : FeedbackSendResult()
}
