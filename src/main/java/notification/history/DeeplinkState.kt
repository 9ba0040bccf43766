/*
 * Screen error state for a deeplink that failed to decode, with its cause.
 */
package notification.history

import app.ui.base.ErrorState

sealed class DeeplinkState : ErrorState {
    data class DeeplinkDecodingError(override val error: Throwable) : DeeplinkState()
}
