/*
 * Builds the edit-address view model from an optional address input.
 */
package app.editaddress

import address2.AddressInput
import ru.telnelio.wine.features.edit_address.EditAddressViewModel

interface EditAddressComponent {
    fun get(arg: AddressInput?): EditAddressViewModel
}
