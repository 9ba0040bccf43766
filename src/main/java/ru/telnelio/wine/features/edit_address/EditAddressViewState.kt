/*
 * Screen state for editing an address: the AddressInput being edited, a loading flag and the last
 * suggestion message. ScreenState derives validity and fill status in its body, so every copy
 * recomputes them from the new input.
 */
package ru.telnelio.wine.features.edit_address

import address2.AddressInput
import ru.telnelio.wine.service.repository.entities.data.address.SuggestMessagesEntity

data class EditAddressViewState(
    val state: ScreenState = ScreenState(),
    val messageSuccess: SuggestMessagesEntity? = null,
) {

    data class ScreenState(
        val screenState: AddressInput? = null,
        val isLoading: Boolean = false,
    ) {

        sealed class AddressStatus {

            object Filled : AddressStatus()

            object Blank : AddressStatus()
        }

        /**
         * Example: a name of "  " gives "Required" and addressValid false, so saveAddress stores
         * the input without launching a save.
         */
        val addressError: String? = if (screenState?.name.isNullOrBlank()) "Required" else null

        val addressValid: Boolean = addressError == null

        val addressStatus = if (screenState?.comment.isNullOrBlank()) {
            AddressStatus.Blank
        } else {
            AddressStatus.Filled
        }

        val addressFilled: Boolean = addressStatus == AddressStatus.Filled
    }

    companion object
}
