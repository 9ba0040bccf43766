package notification.history

import app.ui.base.ErrorState

sealed class DeeplinkState : ErrorState {
    /**
     * Wraps the cause when a notification deeplink cannot be converted.
     */
    data class DeeplinkDecodingError(private val cause: Throwable) : DeeplinkState() {
        override fun getError(): Throwable = cause
    }
}
