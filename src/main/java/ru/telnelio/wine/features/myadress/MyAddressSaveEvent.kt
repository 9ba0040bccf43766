/*
 * Reported when deleting an address fails; the view model's mapError then clears the loading flag.
 */
package ru.telnelio.wine.features.myadress

import app.ui.base.ErrorState

sealed class MyAddressSaveEvent : ErrorState {
    data class OnErrorSaving(override val error: Throwable) : MyAddressSaveEvent()
}
