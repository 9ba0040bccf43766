package ru.telnelio.wine.features.myadress

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.data.address.Address1Entity

/**
 * Results fed back into the reducer. OnSaveSuccess marks a finished delete.
 */
sealed class MyAddressDataEvent : ContentState {
    object OnSaveSuccess : MyAddressDataEvent()
    data class OnLoadSuccess(val addresses: List<Address1Entity>) : MyAddressDataEvent()
    data class OnAddressMessagesLoaded(val emptyText: String) : MyAddressDataEvent()
}
