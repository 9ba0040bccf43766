/*
 * A one-off effect telling MyAddressActivity to open the editor for the chosen address.
 */
package ru.telnelio.wine.features.myadress

import address2.AddressInput
import app.ui.base.UiEvent

sealed class MyAddressEffect : UiEvent {
    data class EditAddress(val addressInput: AddressInput) : MyAddressEffect()
}
