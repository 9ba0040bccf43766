/*
 * Failure state that carries the thrown error for ErrorState.
 */
package ru.telnelio.wine.features.evrenix.host

import app.ui.base.ErrorState

sealed class LoadState : ErrorState {
    data class OnLoadingError(override val error: Throwable) : LoadState()
}
