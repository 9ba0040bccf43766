/*
 * One-shot effects the edit-address view model sends to the screen: a suggestion list, a snack
 * text, a generic error, or closing with the saved address id.
 */
package ru.telnelio.wine.features.edit_address

import app.ui.base.UiEvent
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity

sealed class EditAddressEffect : UiEvent {

    data class ShowSuccess(val suggests: List<AddressEntity>) : EditAddressEffect()

    data class ShowSnack(val text: String) : EditAddressEffect()

    object ShowGenericError : EditAddressEffect()

    data class Close(val addressId: String?) : EditAddressEffect()
}
