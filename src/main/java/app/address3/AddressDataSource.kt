/*
 * Declares the user-address data calls (load, suggest, add, update and remove), each a suspend
 * call returning an app Result, alongside a StateFlow of address messages.
 */
package app.address3

import kotlinx.coroutines.flow.StateFlow
import address2.AddressInput
import app.result.Result
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.address.AddressResponse
import ru.telnelio.wine.service.api.responses.address.AddressesResponse
import ru.telnelio.wine.service.api.responses.address.SuggestResponse
import ru.telnelio.wine.service.repository.entities.data.address.AddressesMessagesEntity

interface AddressDataSource {
    /**
     * A StateFlow always holds a current value, so a collector gets the latest messages at once
     * and then every change.
     */
    val messages: StateFlow<AddressesMessagesEntity>
    suspend fun loadMessages(): Result<AddressesResponse>
    suspend fun suggestAddress(query: String): Result<SuggestResponse>
    suspend fun addAddress(
        name: String,
        streetType: String,
        appartment: String,
        building: String,
        metro: String,
        city: String,
        street: String
    ): Result<AddressResponse>
    suspend fun removeAddress(address: AddressInput): Result<SimpleResponse?>
    /**
     * Takes the same seven strings as addAddress, with the id of the address to change placed
     * first.
     */
    suspend fun updateAddress(
        id: String,
        name: String,
        streetType: String,
        appartment: String,
        building: String,
        metro: String,
        city: String,
        street: String
    ): Result<AddressResponse>
}
