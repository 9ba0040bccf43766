/*
 * Results that MyAddressViewModel posts to itself through sendEvent and reduces into
 * AddressViewState: a successful delete triggers a reload, loaded entities fill the list, and
 * messages supply the empty-list text.
 */
package ru.telnelio.wine.features.myadress

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity

sealed class MyAddressDataEvent : ContentState {
    object OnSaveSuccess : MyAddressDataEvent()
    data class OnLoadSuccess(val addresses: List<AddressEntity>) : MyAddressDataEvent()
    data class OnAddressMessagesLoaded(val emptyText: String) : MyAddressDataEvent()
}
