package ru.telnelio.wine.features.evrenix.host

import app.ui.base.ErrorState

/**
 * Error state carrying the Throwable from a failed load.
 */
sealed class LoadState : ErrorState {
    data class OnLoadingError(private val cause: Throwable) : LoadState() {
        override fun getError(): Throwable = cause
    }
}
