/*
 * User actions on the edit-address screen: typing into the address field, which starts a
 * suggestion query, and pressing save with all form fields, any of which may be null.
 */
package ru.telnelio.wine.features.edit_address

import app.ui.base.ResultState

sealed class EditAddressEvent : ResultState {

    data class OnAddressTextChanged(
        val address: String,
    ) : EditAddressEvent()

    data class OnSaveClicked(
        val name: String?,
        val address: String?,
        val flat: String?,
        val id: String?,
        val entrance: String?,
        val floor: String?,
        val doorPhoneCode: String?,
        val comment: String?,
        val passRequired: Boolean?,
    ) : EditAddressEvent()
}
