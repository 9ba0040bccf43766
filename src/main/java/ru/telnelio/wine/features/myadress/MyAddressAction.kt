package ru.telnelio.wine.features.myadress

import address2.AddressInput
import app.ui.base.ResultState

/**
 * What the user does on the addresses list.
 */
sealed class MyAddressAction : ResultState {
    data class SelectAddressAction(val addressInput: AddressInput) : MyAddressAction()
    data class DeleteAddressAction(val addressInput: AddressInput) : MyAddressAction()
    object RefreshAction : MyAddressAction()
}
