/*
 * Gson-mapped response holding a nullable address list and nullable UI message texts for it.
 */
package ru.telnelio.wine.service.repository.entities.data.address

import com.google.gson.annotations.SerializedName

data class AddressesData(
    @SerializedName("addresses")
    val addresses: List<AddressEntity>?,
    @SerializedName("new_messages")
    val newMessages: AddressesMessagesEntity?
)
