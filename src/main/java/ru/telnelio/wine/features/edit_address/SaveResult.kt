/*
 * Failure result of saving an address, carrying the thrown error.
 */
package ru.telnelio.wine.features.edit_address

import app.ui.base.ErrorState

sealed class SaveResult : ErrorState {

    data class OnErrorSaving(
        override val error: Throwable
    ) : SaveResult()
}
