/*
 * Gson-mapped optional texts from the "new_messages" object of AddressesData; each stays null when
 * its key is absent.
 */
package ru.telnelio.wine.service.repository.entities.data.address

import com.google.gson.annotations.SerializedName

data class AddressesMessagesEntity(
    @SerializedName("my_address_teg_add_address")
    val myAddressTegAddAddress: String?=null,
    @SerializedName("my_address_teg_add_address_description")
    val myAddressTegAddAddressDescription: String?=null
)
