/*
 * Content results for the edit-address state: the id of a saved address, which may be null, a
 * suggestion message entity, and the list of suggested addresses.
 */
package ru.telnelio.wine.features.edit_address

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity
import ru.telnelio.wine.service.repository.entities.data.address.SuggestMessagesEntity

sealed class SuggestResult : ContentState {

    data class OnSavedSuccess(
        val addressId: String?
    ) : SuggestResult()

    data class OnSuggestMessageSuccess(
        val message: SuggestMessagesEntity,
    ) : SuggestResult()

    data class OnSuggestSuccess(
        val suggests: List<AddressEntity>,
    ) : SuggestResult()
}
